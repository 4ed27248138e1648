package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The views of header, the list header whose title shows the current sort option.
 */
public final class HeaderBinding {
    public final LinearLayout root;
    public final TextView titleView;

    private HeaderBinding(View root) {
        this.root = (LinearLayout) root;
        this.titleView = find(root, R.id.titleView);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static HeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HeaderBinding(root);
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
