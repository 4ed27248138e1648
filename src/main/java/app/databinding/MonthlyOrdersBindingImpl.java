/*
 * Binds the monthly orders screen's root, month and bags-saved texts and order list, with no bound
 * values: views are found by id into four slots, handed to RecyclerScreenBinding in its parameter
 * order, and each binding pass only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

public final class MonthlyOrdersBindingImpl extends RecyclerScreenBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tvMonth, 1);
        sViewsWithIds.put(R.id.tvMagicBagsSaved, 2);
        sViewsWithIds.put(R.id.rvMonthlyOrders, 3);
    }
    public MonthlyOrdersBindingImpl(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private MonthlyOrdersBindingImpl(View root, Object[] bindings) {
        // RecyclerScreenBinding takes the list before the texts, so the slots go in the order 0,
        // 3, 1, 2 rather than by index.
        super(null, root
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // No view reads a bound value, so a pass only clears the flag set by invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
