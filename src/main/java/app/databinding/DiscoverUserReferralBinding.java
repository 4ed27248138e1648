package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The views of discover_user_referral that the user referral card fills: its title.
 */
public final class DiscoverUserReferralBinding {
    public final View root;
    public final TextView titleTv;

    private DiscoverUserReferralBinding(View root) {
        this.root = root;
        this.titleTv = find(root, R.id.titleTv);
    }

    public static DiscoverUserReferralBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.discover_user_referral, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DiscoverUserReferralBinding(root);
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
