package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The views of payment_sheet as the embedded payment sheet (app.checkout.PaymentFragment) reads
 * them: the root and the "save card" check box that an Adyen card payment reads.
 */
public final class PaymentSheetBinding {
    public final LinearLayout root;
    public final CheckBox saveCardCheckBox;

    public PaymentSheetBinding(LinearLayout root, CheckBox saveCardCheckBox) {
        this.root = root;
        this.saveCardCheckBox = saveCardCheckBox;
    }

    public static PaymentSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        View inflate = layoutInflater.inflate(R.layout.payment_sheet, parent, false);
        if (attach) {
            parent.addView(inflate);
        }
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.saveCardCheckBox);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.saveCardCheckBox)));
        }
        return new PaymentSheetBinding((LinearLayout) inflate, checkBox);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
