/*
 * Binds an order list layout whose RelativeLayout root becomes the base class's rootLayout and
 * whose toolbar include is bound in passing. The layout has no data variables. The constructor
 * maps three IDs into four slots, passes slot 0 up and binds the toolbar when it is present. It
 * then clears the root tag, registers itself on the view and invalidates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class OrderListBinding extends BaseRelativeRootBinding
{
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rvOrder, 2);
        sViewsWithIds.put(R.id.dimView, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public OrderListBinding(View view) {
        this(view, mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private OrderListBinding(View view, Object[] bindings) {
        super(null, view, (RelativeLayout) bindings[0]);
        // The included toolbar is bound but its binding is not kept.
        if (bindings[1] != null) {
            LargeMenuItemBinding.bind((View) bindings[1]);
        }
        // rootLayout is the same view as slot 0, so this clears the root's marker tag.
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
