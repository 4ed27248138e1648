/*
 * Binds the more-items row: mapBindings fills 2 slots, and slot 0 is read as the root
 * ConstraintLayout whose tag is cleared. The binding registers on the view under R.id.dataBinding,
 * and invalidateAll leaves bit 0 pending until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

/**
 * Binding for the more-items row; it binds nothing, so executeBindings only clears the flags.
 */
public final class MoreItemsBinding extends MoreItemsBaseBinding {
    public static final SparseIntArray indexesMap;
    public long flags;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        indexesMap = sparseIntArray;
        // moreItemsTv takes slot 1, hence the 2 slots requested below.
        sparseIntArray.put(R.id.moreItemsTv, 1);
    }

    public MoreItemsBinding(final View view) {
        this(view, mapBindings(null, view, 2, null, MoreItemsBinding.indexesMap));
    }

    private MoreItemsBinding(final View view, final Object[] bindings) {
        // The base takes no views, so this constructor handles slot 0 itself.
        super((Object)null, view);
        this.flags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No values to push; resetting the flags is the whole pass.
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
