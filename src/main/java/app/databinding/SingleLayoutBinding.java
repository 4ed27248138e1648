/*
 * Binds a layout whose only mapped view is its root ConstraintLayout. The constructor asks
 * mapBindings for one slot, with no ID table, and passes only the root and component to the
 * superclass. It then tags the root and calls invalidateAll. The dirty-flag methods only track
 * whether a rebind is pending, since nothing is bound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class SingleLayoutBinding extends TitleBindingBase  {

    /**
     * Starts at all bits set, then invalidateAll in the constructor resets it to bit 0.
     */
    public long mDirtyFlags = -1L;

    public SingleLayoutBinding(@NonNull View root) {
        // A single slot and no ID table, so only bindings[0], the root, is filled.
        this(null, root, mapBindings(null, root, 1, null, null));
    }
    private SingleLayoutBinding(Object bindingComponent, View root, Object[] bindings) {
        // Unlike the other bindings here, this superclass takes the root first and the component
        // second.
        super(
                root,
                bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores the binding under the dataBinding key, so it can be retrieved from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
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
                // Sets bit 0, so hasPendingBindings returns true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so changes never cause a rebind.
        return false;
    }
}
