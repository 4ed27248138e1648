/*
 * Binds the careers card layout. The constructor maps the inflated tree into a six-slot array,
 * hands four of those views to the superclass, tags the root view with this binding and then marks
 * it dirty. The layout has no bound variables. As a result, executeBindings only clears the dirty
 * flags, and onFieldChange never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.tgtg.R;

public final class CareersCardBinding extends CareersCardBaseBinding  {

    /**
     * Maps each view ID to its slot in the array that mapBindings returns. Slot 0 is the root
     * layout, so these entries start at 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardBackground, 1);
        sViewsWithIds.put(R.id.closeBtn, 2);
        sViewsWithIds.put(R.id.careersBody, 3);
        sViewsWithIds.put(R.id.careersTitle, 4);
        sViewsWithIds.put(R.id.helperLine, 5);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll call narrows it to bit 0.
     */
    public long mDirtyFlags = -1L;

    public CareersCardBinding(@NonNull View root) {
        // Uses six slots, the root plus the five IDs above. For example, careersBody lands in
        // bindings[3] and becomes the first TextView passed to super.
        this(null, root, mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private CareersCardBinding(Object bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[2]
        );
        this.rootLayout.setTag(null);
        // Stores the binding on the root under the dataBinding key, so it can be fetched from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        // Runs last, so the first rebind is requested only after every field and tag is set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No variables are bound, so clearing the flags is the whole update.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write them.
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change can ever require a rebind.
        return false;
    }
}
