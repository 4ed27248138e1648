/*
 * Binds a layout whose ConstraintLayout root holds a RecyclerView and a LinearLayout. The
 * constructor fills an array of views by slot, passes the two children to RecyclerBaseBinding,
 * clears the root's tag and registers itself on the root view. The binding has no variables, so
 * its dirty flag only records whether a rebind is pending, and executeBindings clears it without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

public final class CarouselBindingImpl extends RecyclerBaseBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the two ids take slots 1 and 2 and the array needs 3 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.carouselList, 1);
        sViewsWithIds.put(R.id.layoutDots, 2);
    }

    public CarouselBindingImpl(View root) {
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private CarouselBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (RecyclerView) bindings[1]
            , (LinearLayout) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This sets the flag to 1 and schedules a rebind, so a first executeBindings runs even
        // though no model value ever changes.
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
