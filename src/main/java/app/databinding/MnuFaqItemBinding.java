package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The views of mnu_faq_item, one question of a marketplace item's FAQ: the question row with its text, and the divider below it.
 */
public final class MnuFaqItemBinding {
    public final LinearLayout root;
    public final LinearLayout questionLayout;
    public final TextView linkText;
    public final View divider;

    private MnuFaqItemBinding(View root) {
        this.root = (LinearLayout) root;
        this.questionLayout = find(root, R.id.questionLayout);
        this.linkText = find(root, R.id.linkText);
        this.divider = find(root, R.id.divider);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static MnuFaqItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MnuFaqItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mnu_faq_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MnuFaqItemBinding(root);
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
