package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The views of store_view_view, the store page: the back button over the cover and the toolbar's back button.
 */
public final class StoreViewViewBinding {
    public final ConstraintLayout root;
    public final ImageView ibBack;
    public final ImageView ivToolbarBack;

    private StoreViewViewBinding(View root) {
        this.root = (ConstraintLayout) root;
        this.ibBack = find(root, R.id.ibBack);
        this.ivToolbarBack = find(root, R.id.ivToolbarBack);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static StoreViewViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StoreViewViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.store_view_view, parent, false);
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
