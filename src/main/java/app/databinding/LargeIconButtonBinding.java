package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The views of large_icon_button that LargeIconButton fills: its icon and its text.
 */
public final class LargeIconButtonBinding {
    public final View root;
    public final ImageView icon;
    public final TextView text;

    private LargeIconButtonBinding(View root) {
        this.root = root;
        this.icon = find(root, R.id.icon);
        this.text = find(root, R.id.text);
    }

    public static LargeIconButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.large_icon_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LargeIconButtonBinding(root);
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
