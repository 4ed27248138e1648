/*
 * Binds a store banner layout. mapBindings fills seven slots: six go to ProfileCardBaseBinding in
 * that class's parameter order, and slot 6 is only cast locally. The constructor clears the root's
 * tag through the rootLayout field that the superclass set from slot 0, registers the binding on
 * the root view and schedules a rebind. With no variables, executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class StoreBannerBindingImpl extends ProfileCardBaseBinding {

    /**
     * Six ids take slots 1 to 6 after the root at slot 0, which is why the array has 7 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits start set, so hasPendingBindings reports true until invalidateAll leaves only bit 0x1 set and executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ivStoreLogo2, 1);
        sViewsWithIds.put(R.id.ivStoreLogo, 2);
        sViewsWithIds.put(R.id.tvBannerTitle, 3);
        sViewsWithIds.put(R.id.tvBannerSubtext, 4);
        sViewsWithIds.put(R.id.voucherTitle, 5);
        sViewsWithIds.put(R.id.ivBannerNext, 6);
    }

    public StoreBannerBindingImpl(View root) {
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private StoreBannerBindingImpl(View root, Object[] bindings) {
        // Slot order and argument order differ: the root at slot 0 comes first, then slot 2 before
        // slot 1 and slot 4 before slot 3.
        super(null, root
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        // Mapped by the layout but not exposed by this binding.
        ImageView nextArrow = (ImageView) bindings[6];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No observable variables are bound, so every field change is reported as unhandled and never
     * marks the binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
