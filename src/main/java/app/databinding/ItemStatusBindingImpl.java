package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

/**
 * Binds a layout with no mapped ids. g0 gets a count of 1 and no id map, so bindings holds only
 * the root ConstraintLayout at index 0.
 */
public final class ItemStatusBindingImpl extends TitleBindingBase {

    public long mDirtyFlags = -1L;

    public ItemStatusBindingImpl(View root) {
        this(root, androidx.databinding.h_2.g0(root, 1, null, null));
    }

    private ItemStatusBindingImpl(View root, Object[] bindings) {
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
