/*
 * Binds a labelled text-entry layout. The constructor maps the tree into five slots and passes the
 * label, edit text, input layout and helper text to the superclass. It then tags the root and
 * calls invalidateAll. The class has no bound variables, so the dirty-flag methods only track
 * whether a rebind is pending, always under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.tgtg.R;

public final class EditFieldBinding extends EditFieldBaseBinding  {

    /**
     * View ID to slot index. Slot 0 is reserved for the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etLabelTv, 1);
        sViewsWithIds.put(R.id.etTextInputLayout, 2);
        sViewsWithIds.put(R.id.etTextInputEditText, 3);
        sViewsWithIds.put(R.id.helperTv, 4);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to bit 0.
     */
    public long mDirtyFlags = -1L;

    public EditFieldBinding(@NonNull View root) {
        // Five slots: the root plus four IDs. For example, etTextInputEditText goes to
        // bindings[3].
        this(null, root, mapBindings(null, root, 5, null, sViewsWithIds));
    }
    private EditFieldBinding(Object bindingComponent, View root, Object[] bindings) {
        // The argument order here must match the superclass constructor's parameter list. For
        // example, slot 1 is the label, then slot 3, the edit text, comes before slot 2, the input
        // layout.
        super(
                bindingComponent,
                root,
                (android.widget.TextView) bindings[1]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.app.tgtg.customview.NoChangingBackgroundTextInputLayout) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Lets the binding be retrieved from the root view through the dataBinding tag key.
        root.setTag(R.id.dataBinding, this);
        // Called only after every field and tag is in place, because it requests a rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so resetting the flags completes the pass.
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
                // Sets the single dirty bit, so hasPendingBindings reports pending work until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no field change is ever reported.
        return false;
    }
}
