package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

/**
 * Binds a layout with no mapped ids. mapBindings gets a count of 1 and no id map, so bindings holds only
 * the root ConstraintLayout at index 0.
 */
public final class ItemStatusBindingImpl extends TitleBindingBase {

    public long mDirtyFlags = -1L;

    public ItemStatusBindingImpl(View root) {
        this(root, mapBindings(null, root, 1, null, null));
    }

    private ItemStatusBindingImpl(View root, Object[] bindings) {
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
