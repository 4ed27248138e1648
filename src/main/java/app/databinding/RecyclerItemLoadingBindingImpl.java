package app.databinding;

import android.view.View;

import com.app.tgtg.R;

/**
 * Binding of recycler_item_loading, the loading row at the end of a paged list: it holds no views
 * and binds no values, so its first bindings pass only clears the pending flag.
 */
public final class RecyclerItemLoadingBindingImpl extends SimpleViewBinding {
    public long dirtyFlags = -1L;

    public RecyclerItemLoadingBindingImpl(View root) {
        super(null, root);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
