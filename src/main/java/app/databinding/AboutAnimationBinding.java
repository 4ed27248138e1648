/*
 * Binds an inflated layout whose root is a ConstraintLayout and exposes its animation view through
 * the base class. It has no data variables, so the dirty flag only tracks whether a rebind is
 * pending. The constructor maps the tagged views and passes slot 2 up to the base class. It then
 * clears the root's marker tag, registers itself on the view and requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

public final class AboutAnimationBinding extends BaseAnimationBinding
{
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Slot numbers are indexes into the array that mapBindings returns, and slot 0 of that
        // array is the root. The size passed to mapBindings must therefore be larger than the
        // biggest slot here.
        sViewsWithIds.put(R.id.middle, 1);
        sViewsWithIds.put(R.id.animationView, 2);
        sViewsWithIds.put(R.id.about1TitleTv, 3);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public AboutAnimationBinding(View view) {
        this(view, mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private AboutAnimationBinding(View view, Object[] bindings) {
        super(null, view, (LottieAnimationView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
