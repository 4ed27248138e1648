/*
 * Concrete binding for the country list layout: mapBindings fills a two-slot array from the
 * one-entry id table, the root's plain tag is cleared, and the binding is stored on the root under
 * R.id.dataBinding. With no bound variables, executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.tgtg.R;

public final class CountryListBinding extends TitleBindingBase {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.countryList, 1);
    }

    public CountryListBinding(View root) {
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    // views holds the layout's views at the indices of sViewsWithIds; index 0 is the root
    private CountryListBinding(View root, Object[] views) {
        // Slot 1, the country list view, is found by mapBindings but is not handed to the base.
        super(root, null);
        ((RelativeLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // invalidateAll sets the flag to 1 and asks for a rebind, so hasPendingBindings stays true
        // until executeBindings runs.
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
