package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.app.tgtg.R;
import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView;
import com.app.tgtg.customview.GenericErrorView;

public final class FragmentFavoritesBindingImpl extends FragmentFavoritesBinding {

    /**
     * Built with 8 to match the count passed to mapBindings. Index 2 is taken by the included
     * favorite_list_empty_state layout rather than by an id.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(8);
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        String[] includedLayouts = {"favorite_list_empty_state"};
        sIncludes.setIncludes(0, includedLayouts, new int[] {2}, new int[] {R.layout.favorite_list_empty_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.cvUserReferral, 4);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 5);
        sViewsWithIds.put(R.id.favorites_rv, 6);
        sViewsWithIds.put(R.id.errorView, 7);
    }

    public FragmentFavoritesBindingImpl(View root) {
        this(root, mapBindings(null, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentFavoritesBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (UserReferralCardView) bindings[4]
            , (EmptyCardBinding) bindings[2]
            , (GenericErrorView) bindings[7]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[6]
            , (SwipeRefreshLayout) bindings[5]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[3]
            );
        // The included empty-state layout reports to this binding.
        androidx.databinding.ViewDataBinding includedBinding = this.emptyState;
        // Skipped when no binding was found at index 2.
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        this.listContainer.setTag(null);
        this.contentFrame.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        emptyState.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included layout also counts as pending here.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is this binding's own flag, and bit 0x1 is left for onFieldChange to set on a change
            // from the include. The include is reset through its own invalidateAll before requestRebind runs.
            mDirtyFlags = 2L;
        }
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        EmptyCardBinding emptyStateBinding = (EmptyCardBinding) object;
        // For example, onFieldChange(0, x, 0) sets bit 0x1 and returns true, while (0, x, 3) or (1, x, 0)
        // returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
}
