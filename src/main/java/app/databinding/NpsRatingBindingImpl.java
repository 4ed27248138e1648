package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.h_2;

import com.app.tgtg.R;
import com.app.tgtg.customview.nps_rating_view.NpsRatingView;

/**
 * Only the NpsRatingView from slot 1 is kept. Slot 0 is the root FrameLayout.
 */
public final class NpsRatingBindingImpl extends AbstractNpsRatingBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.npsRatingView, 1);
    }
    public NpsRatingBindingImpl(View root) {
        // 2 slots cover indexes 0 and 1.
        this(root, h_2.g0(root, 2, null, sViewsWithIds));
    }
    private NpsRatingBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (NpsRatingView) bindings[1]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        e0();
    }

    @Override
    public final void e0() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        j0();
    }

    @Override
    public final boolean c0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean h0(int localFieldId, int fieldId, Object object) {
        // Nothing is observed, so this always returns false.
        return false;
    }

    @Override
    public final void Z() {
        // No variables are bound, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
