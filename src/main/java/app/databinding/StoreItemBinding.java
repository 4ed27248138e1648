/*
 * Binds a store item card: mapBindings fills 23 slots, and the constructor hands eighteen mapped
 * views and an optional slot-view binding to AbstractItemDetailBinding. It then clears the tags of
 * the two ConstraintLayouts in slots 0 and 1, registers under R.id.dataBinding and calls
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.FavoriteIconView;

/**
 * Binding for a store item card; it has no bound values, so executeBindings only clears the flags.
 */
public final class StoreItemBinding extends AbstractItemDetailBinding {
    /**
     * Twenty-one ids map to slots 2 through 22; slots 0 and 1 are not in the map and are read as
     * ConstraintLayouts.
     */
    public static final SparseIntArray indexesMap;
    public long flags;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        indexesMap = sparseIntArray;
        sparseIntArray.put(R.id.dpTagItemList, 2);
        sparseIntArray.put(R.id.cvStore, 3);
        sparseIntArray.put(R.id.ivStoreCoverImage, 4);
        sparseIntArray.put(R.id.gradient, 5);
        sparseIntArray.put(R.id.ivStoreLogo, 6);
        sparseIntArray.put(R.id.stockLayout, 7);
        sparseIntArray.put(R.id.tvStockText, 8);
        sparseIntArray.put(R.id.tvNew, 9);
        sparseIntArray.put(R.id.favIcon, 10);
        sparseIntArray.put(R.id.storeName, 11);
        sparseIntArray.put(R.id.infoLayout, 12);
        sparseIntArray.put(R.id.itemName, 13);
        sparseIntArray.put(R.id.tvPickupTimes, 14);
        sparseIntArray.put(R.id.ratingIcon, 15);
        sparseIntArray.put(R.id.itemRating, 16);
        sparseIntArray.put(R.id.distanceSeparator, 17);
        sparseIntArray.put(R.id.space, 18);
        sparseIntArray.put(R.id.distance, 19);
        sparseIntArray.put(R.id.tvOldPrice, 20);
        sparseIntArray.put(R.id.tvPrice, 21);
        sparseIntArray.put(R.id.dynamicPricingImageView, 22);
    }

    public StoreItemBinding(final View view) {
        // 23 slots cover indexes 0 to 22, the highest index in indexesMap.
        this(view, mapBindings(null, view, 23, null, StoreItemBinding.indexesMap));
    }

    private StoreItemBinding(final View view, final Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: e.g. slot 19 (distance)
        // goes first and slot 8 (tvStockText) last.
        super(null, view, (TextView)bindings[19], (View)bindings[17],
                bindings[2] != null ? SlotViewBinding.c((View)bindings[2]) : null,
                (AppCompatImageView)bindings[22], (FavoriteIconView)bindings[10], (LinearLayout)bindings[5],
                (TextView)bindings[13], (TextView)bindings[16], (ImageView)bindings[4], (ImageView)bindings[6],
                (ImageView)bindings[15], (View)bindings[18], (LinearLayout)bindings[7], (TextView)bindings[11],
                (TextView)bindings[9], (TextView)bindings[20], (TextView)bindings[14], (TextView)bindings[21],
                (TextView)bindings[8]);
        // All bits set, replaced with 1 by invalidateAll.
        this.flags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        ((ConstraintLayout)bindings[1]).setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No bound values, so the pass only resets the flags.
            this.flags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.flags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks bit 0 dirty before calling requestRebind.
            this.flags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }
}
