/*
 * Binds a store card layout with a cover image, stock and new badges, an item name, delivery info
 * and prices. mapBindings fills fifteen slots, and twelve of them go to CardBaseBinding in that
 * class's own parameter order. The root at slot 0 only has its tag cleared, and slots 7 and 9 are
 * cast locally. The binding then registers itself on the root view and schedules a rebind. With no
 * variables, the dirty flag only tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class StoreCardBindingImpl extends CardBaseBinding {

    /**
     * Fourteen ids take slots 1 to 14 and slot 0 is the root, so mapBindings is asked for 15.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1 so hasPendingBindings reports true before invalidateAll first runs. invalidateAll then leaves only bit 0x1 set until
     * executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.cvStore, 1);
        sViewsWithIds.put(R.id.ivStoreCoverImage, 2);
        sViewsWithIds.put(R.id.gradient, 3);
        sViewsWithIds.put(R.id.stockLayout, 4);
        sViewsWithIds.put(R.id.tvStockText, 5);
        sViewsWithIds.put(R.id.newLayout, 6);
        sViewsWithIds.put(R.id.tvNewText, 7);
        sViewsWithIds.put(R.id.itemName, 8);
        sViewsWithIds.put(R.id.infoLayout, 9);
        sViewsWithIds.put(R.id.deliveryInTv, 10);
        sViewsWithIds.put(R.id.deliveryIcon, 11);
        sViewsWithIds.put(R.id.freeDeliveryTv, 12);
        sViewsWithIds.put(R.id.tvOldPrice, 13);
        sViewsWithIds.put(R.id.tvPrice, 14);
    }

    public StoreCardBindingImpl(View root) {
        this(root, mapBindings(null, root, 15, null, sViewsWithIds));
    }

    private StoreCardBindingImpl(View root, Object[] bindings) {
        // The order of arguments is not the order of slots. For example, the delivery icon at slot
        // 11 is the second argument and the price at slot 14 is the eleventh, while slots 0, 7 and
        // 9 are not passed at all.
        super(null, root
            , (CardView) bindings[1]
            , (ImageView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[8]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            );
        // Mapped by the layout but not exposed by this binding.
        LinearLayout infoLayout = (LinearLayout) bindings[9];
        TextView newText = (TextView) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets the data binding library find it again
        // from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Nothing is written to any view. Clearing the flag is all this does, so hasPendingBindings
     * reads false afterwards.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the flag to the single bit 0x1 and schedules a rebind, which the next executeBindings
     * clears.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
