/*
 * Inflates sub_items_view and binds its content layout, placeholder and list views once, so
 * callers can switch between placeholder and content without further lookups. The inflate
 * overloads create the root, and the private constructor resolves each view through find, failing
 * at once on any missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The views of sub_items_view: the list of sub-items in its content layout, and the placeholder shown before it is filled.
 */
public final class SubItemsViewBinding {
    public final FrameLayout root;
    public final LinearLayout contentLayout;
    public final LinearLayout placeholderLayout;
    public final TextView placeholderText;
    public final RecyclerView recyclerView;

    private SubItemsViewBinding(View root) {
        // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
        this.root = (FrameLayout) root;
        this.contentLayout = find(root, R.id.contentLayout);
        this.placeholderLayout = find(root, R.id.placeholderLayout);
        this.placeholderText = find(root, R.id.placeholderText);
        this.recyclerView = find(root, R.id.recyclerView);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static SubItemsViewBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static SubItemsViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sub_items_view, parent, false);
        // A true attachToParent with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return new SubItemsViewBinding(root);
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
