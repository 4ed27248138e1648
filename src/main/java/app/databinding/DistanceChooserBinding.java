/*
 * Binds the distance chooser layout: mapBindings fills 3 slots, slot 0 becomes the root
 * ConstraintLayout passed up with 0, the root's tag is cleared, and the binding registers under
 * R.id.dataBinding. invalidateAll then leaves bit 0 pending until executeBindings resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

/**
 * Binding for the distance chooser; with no bound values, executeBindings only clears the flags.
 */
public final class DistanceChooserBinding extends ContentBindingBase {
    public static final SparseIntArray indexesMap;
    public long flags;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        indexesMap = sparseIntArray;
        sparseIntArray.put(R.id.distanceChooser, 1);
        // distanceChooser and tvDistance take slots 1 and 2, which is why mapBindings is asked for
        // 3 slots.
        sparseIntArray.put(R.id.tvDistance, 2);
    }

    public DistanceChooserBinding(final View view) {
        this(view, mapBindings(null, view, 3, null, DistanceChooserBinding.indexesMap));
    }

    private DistanceChooserBinding(final View view, final Object[] bindings) {
        super(null, view, (ConstraintLayout)bindings[0], 0);
        // Set to all bits, then overwritten with 1 by invalidateAll.
        this.flags = -1L;
        ((ConstraintLayout)this.rootView).setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only resets the flags; hasPendingBindings stays false until the next invalidateAll.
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
