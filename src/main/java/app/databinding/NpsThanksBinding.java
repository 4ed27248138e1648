package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.tgtg.R;

/**
 * The views of nps_rating_thanks, the thank-you page of an NPS question: only its root, which the pages show and hide.
 */
public final class NpsThanksBinding {
    public final LinearLayout root;

    private NpsThanksBinding(View root) {
        this.root = (LinearLayout) root;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /** Binds an included page. */
    public static NpsThanksBinding bind(View root) {
        return new NpsThanksBinding(root);
    }

    public static NpsThanksBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NpsThanksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nps_rating_thanks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NpsThanksBinding(root);
    }
}
