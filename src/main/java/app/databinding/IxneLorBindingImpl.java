/*
 * Binds the IxneLor layout's close button, title and root, with no bound values: the constructor
 * maps views by id into a four-slot array, passes slots 1, 0 and 2 to AbstractIxneLorBinding, and
 * invalidateAll schedules a pass that only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class IxneLorBindingImpl extends AbstractIxneLorBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.closeBtn, 1);
        sViewsWithIds.put(R.id.ixneLorTitle, 2);
        sViewsWithIds.put(R.id.appIcon, 3);
    }
    public IxneLorBindingImpl(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private IxneLorBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // rootLayout is slot 0, the root itself, so this clears the root's plain tag before the
        // keyed dataBinding tag is set.
        this.rootLayout.setTag(null);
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
            // Any nonzero bit counts as pending; the constructor leaves 0x1 set until the first
            // pass clears it.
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
