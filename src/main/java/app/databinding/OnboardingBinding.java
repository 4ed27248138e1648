/*
 * Binds an onboarding pager screen: a view pager, tab layout, skip icon and back, next and got-it
 * buttons. The constructor maps the tree into eight slots and passes six of those views to the
 * superclass. It then tags the root and requests the first rebind through invalidateAll. With no
 * bound variables, executeBindings only resets the dirty flags, and all flag access happens under
 * the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class OnboardingBinding extends ManufacturerAboutBinding  {

    /**
     * View ID to slot index for mapBindings. Slot 0 is the root ConstraintLayout, so the IDs run
     * from 1 to 7.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aboutViewPager, 1);
        sViewsWithIds.put(R.id.ivSkip, 2);
        sViewsWithIds.put(R.id.aboutTabLayout, 3);
        sViewsWithIds.put(R.id.btnNext, 4);
        sViewsWithIds.put(R.id.btnBack, 5);
        sViewsWithIds.put(R.id.btnGotIt, 6);
        sViewsWithIds.put(R.id.barrier, 7);
    }

    /**
     * Starts at all bits set. The constructor's invalidateAll replaces this with 0x1, and
     * executeBindings later sets it to 0.
     */
    public long mDirtyFlags = -1L;

    public OnboardingBinding(@NonNull View root) {
        // Eight slots: the root plus the seven IDs above. For example, btnGotIt is stored in
        // bindings[6].
        this(null, root, mapBindings(null, root, 8, null, sViewsWithIds));
    }
    private OnboardingBinding(Object bindingComponent, View root, Object[] bindings) {
        // The order must match the superclass parameter list. Tab layout (slot 3) and pager (slot
        // 1) come first, then the back, got-it and next buttons (slots 5, 6, 4), and finally the
        // skip icon (slot 2).
        super(
                bindingComponent,
                root,
                (com.google.android.material.tabs.TabLayout) bindings[3]
                , (androidx.viewpager2.widget.ViewPager2) bindings[1]
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
                , (androidx.appcompat.widget.AppCompatButton) bindings[6]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view under the dataBinding key, so it can be found
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // Must come after the superclass fields and tags are set, since it schedules a rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags is all a rebind does.
            mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 0 set, so hasPendingBindings returns true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so every change is ignored.
        return false;
    }
}
