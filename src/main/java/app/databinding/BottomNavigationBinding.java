package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The views of bottom_navigation, the bar of an item page's actions: the bar's layout and the shadow above it.
 */
public final class BottomNavigationBinding {
    public final LinearLayout root;
    public final View bottomNavShadowMnu;
    public final LinearLayout bottomNavLayoutMnu;

    private BottomNavigationBinding(View root) {
        this.root = (LinearLayout) root;
        this.bottomNavShadowMnu = find(root, R.id.bottomNavShadowMnu);
        this.bottomNavLayoutMnu = find(root, R.id.bottomNavLayoutMnu);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static BottomNavigationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new BottomNavigationBinding(root);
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
