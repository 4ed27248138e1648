package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bindingsupport.HelpCenterBinding;

import com.app.tgtg.R;
import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView;
import com.app.tgtg.customview.GenericErrorView;

public final class FragmentFavoritesBindingImpl extends FragmentFavoritesBinding {

    /**
     * Built with 8 to match the count passed to g0. Index 2 is taken by the included
     * favorite_list_empty_state layout rather than by an id.
     */
    public static final HelpCenterBinding sIncludes = new HelpCenterBinding(8);
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        String[] includedLayouts = {"favorite_list_empty_state"};
        sIncludes.addIncludes(new int[] {2}, new int[] {R.layout.favorite_list_empty_state}, includedLayouts);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.cvUserReferral, 4);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 5);
        sViewsWithIds.put(R.id.favorites_rv, 6);
        sViewsWithIds.put(R.id.errorView, 7);
    }

    public FragmentFavoritesBindingImpl(View root) {
        this(root, androidx.databinding.h_2.g0(root, 8, sIncludes, sViewsWithIds));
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
        androidx.databinding.h_2 includedBinding = this.emptyState;
        // Skipped when no binding was found at index 2.
        if (includedBinding != null) {
            includedBinding.i = this;
        }
        this.listContainer.setTag(null);
        this.contentFrame.setTag(null);
        root.setTag(R.id.dataBinding, this);
        e0();
    }

    @Override
    public final void Z() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        emptyState.a0();
    }

    @Override
    public final boolean c0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included layout also counts as pending here.
        if (emptyState.c0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void e0() {
        synchronized(this) {
            // Bit 0x2 is this binding's own flag, and bit 0x1 is left for h0 to set on a change
            // from the include. The include is reset through its own e0 before j0 runs.
            mDirtyFlags = 2L;
        }
        emptyState.e0();
        j0();
    }

    @Override
    public final boolean h0(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        EmptyCardBinding emptyStateBinding = (EmptyCardBinding) object;
        // For example, h0(0, 0, x) sets bit 0x1 and returns true, while h0(0, 3, x) or h0(1, 0, x)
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
