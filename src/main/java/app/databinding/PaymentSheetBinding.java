/*
 * Inflates payment_sheet and binds its ten required views in one pass. Ids are looked up in a
 * fixed order into an array, the first missing one aborts with a NullPointerException naming it,
 * and the array is cast slot by slot into the constructor. The constructor is public, so a caller
 * can also build an instance from views it found itself, with no checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.bcmc.BcmcView;
import com.adyen.checkout.blik.BlikView;
import com.adyen.checkout.ideal.IdealRecyclerView;
import com.adyen.checkout.mbway.MBWayView;
import com.app.tgtg.R;

/**
 * The views of payment_sheet as the embedded payment sheet (app.checkout.PaymentFragment) and its
 * CheckoutObserver read them: the root, the "save card" check box (in saveCardLayout) that an
 * Adyen card payment reads, the pay button (in psThree), and the method forms (in psTwo): the card
 * form's container rootView and the BLIK, Bancontact, iDEAL and MB WAY components' views.
 */
public final class PaymentSheetBinding {
    public final LinearLayout root;
    public final CheckBox saveCardCheckBox;
    public final Button btnPay;
    public final LinearLayout psTwo;
    public final LinearLayout psThree;
    public final BlikView psFive;
    public final BcmcView psEight;
    public final IdealRecyclerView idealView;
    public final MBWayView mbwayView;
    public final LinearLayout saveCardLayout;
    public final LinearLayout rootView;

    public PaymentSheetBinding(LinearLayout root, CheckBox saveCardCheckBox, Button btnPay, LinearLayout psTwo,
            LinearLayout psThree, BlikView psFive, BcmcView psEight, IdealRecyclerView idealView, MBWayView mbwayView,
            LinearLayout saveCardLayout, LinearLayout rootView) {
        this.root = root;
        this.saveCardCheckBox = saveCardCheckBox;
        this.btnPay = btnPay;
        this.psTwo = psTwo;
        this.psThree = psThree;
        this.psFive = psFive;
        this.psEight = psEight;
        this.idealView = idealView;
        this.mbwayView = mbwayView;
        this.saveCardLayout = saveCardLayout;
        this.rootView = rootView;
    }

    public static PaymentSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        // The parent serves only for layout parameters, and the view is attached by hand
        // afterwards; with attach true the parent must not be null, or the addView call throws
        // NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.payment_sheet, parent, false);
        if (attach) {
            parent.addView(inflate);
        }
        // Each id's index here is the index the return statement casts: saveCardCheckBox is 0 and
        // becomes the CheckBox, and rootView is 9 and becomes the last LinearLayout. Inserting or
        // reordering an id without changing the casts throws ClassCastException or binds the wrong
        // view.
        int[] ids = {R.id.saveCardCheckBox, R.id.btnPay, R.id.psTwo, R.id.psThree, R.id.psFive, R.id.psEight,
                R.id.idealView, R.id.mbwayView, R.id.saveCardLayout, R.id.rootView};
        View[] views = new View[ids.length];
        // Lookup stops at the first gap: if psFive is absent, i reaches 4 and throws, and the ids
        // after it are never checked. With attach true, the view is already in parent when this
        // throws.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(inflate, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(ids[i])));
            }
        }
        return new PaymentSheetBinding((LinearLayout) inflate, (CheckBox) views[0], (Button) views[1], (LinearLayout) views[2],
                (LinearLayout) views[3], (BlikView) views[4], (BcmcView) views[5], (IdealRecyclerView) views[6],
                (MBWayView) views[7], (LinearLayout) views[8], (LinearLayout) views[9]);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
