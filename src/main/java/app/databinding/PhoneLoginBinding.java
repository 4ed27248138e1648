/*
 * Concrete binding for the phone prompt: the static table gives fifteen view ids their slots,
 * mapBindings fills a sixteen-slot array from the root, and the private constructor casts ten
 * slots to the base's typed fields. As no variables are bound, executeBindings only clears
 * mDirtyFlags, while invalidateAll sets it and requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.google.android.material.textfield.TextInputEditText;

public final class PhoneLoginBinding extends PhoneLoginBaseBinding {
    /**
     * Slots 4, 6, 8 and 13 to 15 are mapped so mapBindings can locate those views, but they are
     * not handed to the base.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tvHint, 3);
        sViewsWithIds.put(R.id.constraintLayout2, 4);
        sViewsWithIds.put(R.id.llInput, 5);
        sViewsWithIds.put(R.id.inputLayoutPhonePrefix, 6);
        sViewsWithIds.put(R.id.etPhonePrefix, 7);
        sViewsWithIds.put(R.id.inputLayoutPhoneNumber, 8);
        sViewsWithIds.put(R.id.etPhoneNumber, 9);
        sViewsWithIds.put(R.id.tvError, 10);
        sViewsWithIds.put(R.id.btnPositive, 11);
        sViewsWithIds.put(R.id.btnNegative, 12);
        sViewsWithIds.put(R.id.guideImageLeft, 13);
        sViewsWithIds.put(R.id.guideImageRight, 14);
        sViewsWithIds.put(R.id.guideline2, 15);
    }

    public PhoneLoginBinding(View root) {
        // 16 is the highest slot, 15, plus one for the root at index 0.
        this(root, mapBindings(null, root, 16, null, sViewsWithIds));
    }

    // views holds the layout's views at the indices of sViewsWithIds; index 0 is the root
    private PhoneLoginBinding(View root, Object[] views) {
        // Slot 0 is the root and is cast to ConstraintLayout, so the layout's top element must be
        // one; for example, slot 12, btnNegative, becomes negativeButton.
        super(null, root, (Button) views[12], (AppCompatImageButton) views[11], (ConstraintLayout) views[0],
                (TextInputEditText) views[9], (TextInputEditText) views[7], (LinearLayout) views[5],
                (LottieAnimationView) views[1], (TextView) views[2], (TextView) views[10], (TextView) views[3]);
        // rootLayout is views[0], the root itself, so its plain tag is cleared before the binding
        // is stored under R.id.dataBinding.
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
