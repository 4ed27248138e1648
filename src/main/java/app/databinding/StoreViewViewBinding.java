/*
 * Inflates store_view_view and keeps direct references to its views, so callers skip repeated
 * lookups. The static inflate methods create the root, add it to a parent when asked, and pass it
 * to the private constructor. The constructor resolves every view once through find. Because each
 * lookup throws on a missing ID, a layout that lacks any of these views fails at inflation rather
 * than when that view is first used.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The views of store_view_view, the store page: the back button over the cover (in its container),
 * the toolbar with its back button, the store's logo, names, branch and distance, and its item list.
 */
public final class StoreViewViewBinding {
    public final ConstraintLayout root;
    public final ImageView ibBack;
    public final ImageView ivToolbarBack;
    public final TextView distance;
    public final FrameLayout ibBackContainer;
    public final ImageView ivStoreLogo;
    public final RecyclerView rvItemList;
    public final LinearLayout storeViewToolbar;
    public final TextView tvBranch;
    public final TextView tvStoreName;
    public final TextView tvStoreNameAndBranch;

    private StoreViewViewBinding(View root) {
        // The layout's root must be a ConstraintLayout; any other root type fails here with
        // ClassCastException.
        this.root = (ConstraintLayout) root;
        this.ibBack = find(root, R.id.ibBack);
        this.ivToolbarBack = find(root, R.id.ivToolbarBack);
        this.distance = find(root, R.id.distance);
        this.ibBackContainer = find(root, R.id.ibBackContainer);
        this.ivStoreLogo = find(root, R.id.ivStoreLogo);
        this.rvItemList = find(root, R.id.rvItemList);
        this.storeViewToolbar = find(root, R.id.storeViewToolbar);
        this.tvBranch = find(root, R.id.tvBranch);
        this.tvStoreName = find(root, R.id.tvStoreName);
        this.tvStoreNameAndBranch = find(root, R.id.tvStoreNameAndBranch);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static StoreViewViewBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    public static StoreViewViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for that parent, while
        // attaching is left to the step below.
        View root = inflater.inflate(R.layout.store_view_view, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return new StoreViewViewBinding(root);
    }

    // Looks a view up under root; a missing one fails with its resource name.
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
