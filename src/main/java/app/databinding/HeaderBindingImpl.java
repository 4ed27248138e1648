/*
 * Binds a header layout with a title TextView and a line, where no view takes a bound value: the
 * constructor finds views by id, gives the title to SingleTextBinding and schedules a pass, and
 * each pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class HeaderBindingImpl extends SingleTextBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.headerTv, 1);
        sViewsWithIds.put(R.id.horizontalLine, 2);
    }
    public HeaderBindingImpl(View root) {
        // Three slots, which is the root at 0 plus the two ids mapped above, so the size is the
        // highest index plus one.
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private HeaderBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // This tag is keyed under dataBinding and is separate from the plain tag cleared above, so
        // lookups from the root view find this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
