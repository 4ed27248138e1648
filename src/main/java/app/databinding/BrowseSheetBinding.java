/*
 * Concrete binding for the browse sheet layout: the static table gives six view ids their slots,
 * mapBindings fills a seven-slot array from the root, and the private constructor passes slots 5
 * and 6, the browse and close views, to the base. No variables are bound, so the dirty-flag
 * methods only record whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;

public final class BrowseSheetBinding extends BrowseSheetBaseBinding {
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 with every bit set; the constructor's invalidateAll sets it to 1 and
     * executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftTextLayout, 1);
        sViewsWithIds.put(R.id.newLayout, 2);
        sViewsWithIds.put(R.id.tvNewText, 3);
        sViewsWithIds.put(R.id.parcelImage, 4);
        sViewsWithIds.put(R.id.btnBrowseMnu, 5);
        sViewsWithIds.put(R.id.btnCloseBS, 6);
    }

    public BrowseSheetBinding(View root) {
        // 7 is the highest slot, 6, plus one for the root at index 0.
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    // views holds the layout's views at the indices of sViewsWithIds; index 0 is the root
    private BrowseSheetBinding(View root, Object[] views) {
        super(null, root, (Button) views[5], (TextView) views[6]);
        ((LinearLayout) views[0]).setTag(null);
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
