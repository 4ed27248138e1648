/*
 * Concrete binding for a tooltip layout with icon, title, body and close views: mapBindings fills
 * a six-slot array from the five-entry id table, and the constructor hands the close icon,
 * background layout and root to the base. No variables are bound, so the dirty flag only records
 * whether executeBindings has run since the last invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class TooltipBinding extends ImageTextBindingBase {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mnuTooltipBackgroundLayout, 1);
        sViewsWithIds.put(R.id.tvMnuTooltipIcon, 2);
        sViewsWithIds.put(R.id.tvMnuTooltipTitle, 3);
        sViewsWithIds.put(R.id.tvMnuTooltipBody, 4);
        sViewsWithIds.put(R.id.ivCloseIcon, 5);
    }

    public TooltipBinding(View root) {
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    // views holds the layout's views at the indices of sViewsWithIds; index 0 is the root
    private TooltipBinding(View root, Object[] views) {
        // Slots 2 to 4, the icon, title and body views, are mapped but not passed on; slots 0 and
        // 1 must both be ConstraintLayouts for the casts to succeed.
        super(null, root, (ImageView) views[5], (ConstraintLayout) views[1], (ConstraintLayout) views[0]);
        // Clears the plain tag of the root, which the base keeps as rootLayout.
        rootLayout.setTag(null);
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
