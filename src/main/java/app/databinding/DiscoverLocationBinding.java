/*
 * Binds the location layout: construction maps the view into 2 slots, clears the root's tag,
 * registers under R.id.dataBinding and calls invalidateAll, whose bit stays pending until
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.DiscoverLocationView;

/**
 * Binding for the discover location layout; it binds no values, so executeBindings only clears the flags.
 */
public final class DiscoverLocationBinding extends DiscoverLocationBaseBinding {
    public static final SparseIntArray indexesMap;
    public long flags;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        indexesMap = sparseIntArray;
        // locationView takes slot 1, which the constructor passes on as the DiscoverLocationView;
        // slot 0 is read as the root ConstraintLayout.
        sparseIntArray.put(R.id.locationView, 1);
    }

    public DiscoverLocationBinding(final View view) {
        this(view, mapBindings(null, view, 2, null, DiscoverLocationBinding.indexesMap));
    }

    private DiscoverLocationBinding(final View view, final Object[] bindings) {
        super(null, view, (ConstraintLayout)bindings[0], (DiscoverLocationView)bindings[1]);
        // -1 sets every bit; invalidateAll below replaces it with 1.
        this.flags = -1L;
        this.rootLayout.setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clearing under the same lock as invalidateAll keeps the two writes from interleaving.
        synchronized (this) {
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
        // No field is observed, so every change report is declined.
        return false;
    }
}
