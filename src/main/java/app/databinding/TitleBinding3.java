/*
 * Concrete binding for a title layout: mapBindings fills a three-slot array from the root, and the
 * constructor passes the root constraint layout and the title text to the base, then marks itself
 * dirty and requests a rebind. No variables are bound, so executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class TitleBinding3 extends ConstraintTextBindingBase {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideLine, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    public TitleBinding3(View root) {
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    // views holds the layout's views at the indices of sViewsWithIds; index 0 is the root
    private TitleBinding3(View root, Object[] views) {
        // Slot 1, the guideline, is mapped but not passed on; slot 2 becomes the text view, and
        // slot 0 must be a ConstraintLayout for the cast to succeed.
        super(null, root, (ConstraintLayout) views[0], (TextView) views[2]);
        constraintLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int field) {
        return false;
    }

}
