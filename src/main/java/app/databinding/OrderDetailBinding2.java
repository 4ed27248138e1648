/*
 * Binds an order detail screen rooted at a LinearLayout, with no data variables. The constructor
 * maps thirty-six IDs into a thirty-seven-slot array. It passes twenty-two of the mapped views to
 * BaseOrderDetailBinding in that class's argument order. It then clears the root tag, registers
 * the binding on the view and invalidates. The dirty-flag methods only track whether a rebind is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.nps_rating_view.NpsRatingView;

public final class OrderDetailBinding2 extends BaseOrderDetailBinding   {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 marks bindings as pending until the first executeBindings runs; any nonzero value means
     * pending.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slots run from 1 to 36 in layout order, and slot 0 is the root LinearLayout. The array
        // size of 37 below must stay one above the largest slot.
        sViewsWithIds.put(R.id.npsLayout, 1);
        sViewsWithIds.put(R.id.npsRatingView, 2);
        sViewsWithIds.put(R.id.statusCard, 3);
        sViewsWithIds.put(R.id.parentLayout, 4);
        sViewsWithIds.put(R.id.idLayout, 5);
        sViewsWithIds.put(R.id.idIcon, 6);
        sViewsWithIds.put(R.id.idTitle, 7);
        sViewsWithIds.put(R.id.idNumber, 8);
        sViewsWithIds.put(R.id.priceLayout, 9);
        sViewsWithIds.put(R.id.tvQuantityLabel, 10);
        sViewsWithIds.put(R.id.tvItemName, 11);
        sViewsWithIds.put(R.id.priceContainer, 12);
        sViewsWithIds.put(R.id.purchaseInfoLayout, 13);
        sViewsWithIds.put(R.id.mnuClockIcon, 14);
        sViewsWithIds.put(R.id.tvPurchaseDate, 15);
        sViewsWithIds.put(R.id.deliveryAddressLayout, 16);
        sViewsWithIds.put(R.id.locationIcon, 17);
        sViewsWithIds.put(R.id.tvAddressHeader, 18);
        sViewsWithIds.put(R.id.tvAddress1, 19);
        sViewsWithIds.put(R.id.tvAddress2, 20);
        sViewsWithIds.put(R.id.tvZipCity, 21);
        sViewsWithIds.put(R.id.deliveryDetails, 22);
        sViewsWithIds.put(R.id.userEmailLayout, 23);
        sViewsWithIds.put(R.id.emailIcon, 24);
        sViewsWithIds.put(R.id.tvUserEmail, 25);
        sViewsWithIds.put(R.id.userPhoneLayout, 26);
        sViewsWithIds.put(R.id.phoneIcon, 27);
        sViewsWithIds.put(R.id.tvUserPhone, 28);
        sViewsWithIds.put(R.id.packagingLayout, 29);
        sViewsWithIds.put(R.id.packagingIcon, 30);
        sViewsWithIds.put(R.id.tvPackaging, 31);
        sViewsWithIds.put(R.id.cancelLayout, 32);
        sViewsWithIds.put(R.id.cancelInfoIcon, 33);
        sViewsWithIds.put(R.id.tvCancelInfo, 34);
        sViewsWithIds.put(R.id.tvCancelAction, 35);
        sViewsWithIds.put(R.id.btnNeedHelp, 36);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public OrderDetailBinding2(View view) {
        // mapBindings leaves a slot null when its view is not found, and the casts below pass that
        // null on.
        this(view, mapBindings(null, view, 37, null, sViewsWithIds));
    }

    private OrderDetailBinding2(View view, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 36, btnNeedHelp, comes first, while slots 19 and 20 sit together in the middle of
        // the list. Renumbering a slot means updating its cast here.
        super(null, view, (TextView) bindings[36], (ImageView) bindings[33], (ConstraintLayout) bindings[32], (ConstraintLayout) bindings[16], (TextView) bindings[22], (ConstraintLayout) bindings[5], (TextView) bindings[8], (FrameLayout) bindings[1], (NpsRatingView) bindings[2], (LinearLayout) bindings[12], (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[35], (TextView) bindings[34], (TextView) bindings[11], (TextView) bindings[15], (TextView) bindings[10], (TextView) bindings[25], (TextView) bindings[28], (TextView) bindings[21], (ConstraintLayout) bindings[23], (ConstraintLayout) bindings[26]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Registering under R.id.dataBinding lets DataBindingUtil.getBinding return this object
        // for the root view.
        view.setTag(R.id.dataBinding, this);
        // Schedules the first rebind; with no variables, executeBindings just resets the dirty
        // flag.
        invalidateAll();
    }
}
