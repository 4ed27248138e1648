/*
 * Inflates voucher_claimed_view and binds its title, description and continue button. Its one
 * inflate method always inflates without a parent, so the root gets no parent layout params and
 * the caller must attach it. The constructor then resolves each view through find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/** The claimed-voucher screen (voucher_claimed_view): the voucher's name and description, continue. */
public final class VoucherClaimedViewBinding {
    public final LinearLayout root;
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final Button btnContinue;

    private VoucherClaimedViewBinding(View root) {
        // The root must be a LinearLayout or this cast throws ClassCastException.
        this.root = (LinearLayout) root;
        this.tvTitle = find(root, R.id.tvTitle);
        this.tvDescription = find(root, R.id.tvDescription);
        this.btnContinue = find(root, R.id.btnContinue);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static VoucherClaimedViewBinding inflate(LayoutInflater inflater) {
        return new VoucherClaimedViewBinding(inflater.inflate(R.layout.voucher_claimed_view, null, false));
    }

    // A missing view fails with its resource name.
    private static <T extends View> T find(View root, int id) {
        // The lookup searches the descendants of root for the ID.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
