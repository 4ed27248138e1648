/*
 * Binds a layout that has only a ConstraintLayout root. mapBindings is called with a count of 1
 * and no id map, so the array holds just the root at slot 0. The constructor clears that root's
 * tag, stores itself under R.id.dataBinding and schedules a rebind. With no variables,
 * executeBindings only resets the flag.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class LayoutBindingImpl extends LayoutBindingBase {

    public long mDirtyFlags = -1L;

    public LayoutBindingImpl(View root) {
        this(root, mapBindings(null, root, 1, null, null));
    }

    private LayoutBindingImpl(View root, Object[] bindings) {
        // The root comes first to match LayoutBindingBase's parameter order, and that class swaps
        // the two back for ViewDataBinding.
        super(root, null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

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
