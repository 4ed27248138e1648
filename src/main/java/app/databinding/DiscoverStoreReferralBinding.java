package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The views of discover_store_referral that StoreReferralView fills: its description text.
 */
public final class DiscoverStoreReferralBinding {
    public final View root;
    public final TextView textView;

    private DiscoverStoreReferralBinding(View root) {
        this.root = root;
        this.textView = find(root, R.id.textView);
    }

    public static DiscoverStoreReferralBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.discover_store_referral, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DiscoverStoreReferralBinding(root);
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
