/*
 * Binds a toolbar-over-scroll layout where no view takes a bound value: six ids are mapped into a
 * seven-slot array, the back button, description layout and title go to AbstractToolbarBinding,
 * and invalidateAll schedules a pass that only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class ToolbarScrollBindingImpl extends AbstractToolbarBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.toolbarTitle, 3);
        sViewsWithIds.put(R.id.toolBarBorder, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.llDescription, 6);
    }
    public ToolbarScrollBindingImpl(View root) {
        // Seven slots, which is the root at 0 plus the six mapped ids numbered 1 to 6.
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }
    private ToolbarScrollBindingImpl(View root, Object[] bindings) {
        // Only slots 2, 6 and 3 reach the superclass, as back button, description layout and
        // title; slot 0 is the root and is cleared below.
        super(null, root
            , (ImageButton) bindings[2]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations can share one pass.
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
