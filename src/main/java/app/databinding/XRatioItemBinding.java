/*
 * Binds a layout with a title, a description and a progress bar. The static table gives the three
 * ids slots 1 to 3, mapBindings fills a four-slot array with the root at slot 0, and the
 * constructor hands slots 3, 2 and 1 to the parent as progress bar, description and title.
 * dirtyFlags is the only mutable state, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class XRatioItemBinding extends XRatioBaseBinding {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.tvTitle, 1);
        sparseIntArray.put(R.id.tvDescription, 2);
        sparseIntArray.put(R.id.pbXRatio, 3);
    }

    public XRatioItemBinding(View view) {
        // Four slots: one for each of the three mapped ids, plus the root at index 0.
        this(view, mapBindings(null, view, 4, null, viewIdToIndex));
    }

    // Receives the views mapped once from the layout.
    private XRatioItemBinding(View view, Object[] bindings) {
        super(null, view, (ProgressBar) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // All bits are set here, until invalidateAll below replaces them with 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Runs after the lock is released; the flag stays 1 until executeBindings sets it back to
        // 0.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
