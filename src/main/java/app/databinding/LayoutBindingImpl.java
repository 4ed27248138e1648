package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

/**
 * Same shape as ItemStatusBindingImpl: one slot for the root ConstraintLayout and no id map, so
 * the root is the only view this binding holds.
 */
public final class LayoutBindingImpl extends LayoutBindingBase {

    public long mDirtyFlags = -1L;

    public LayoutBindingImpl(View root) {
        this(root, androidx.databinding.h_2.g0(root, 1, null, null));
    }

    private LayoutBindingImpl(View root, Object[] bindings) {
        super(root, null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        e0();
    }

    @Override
    public final void Z() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean c0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void e0() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        j0();
    }

    @Override
    public final boolean h0(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
