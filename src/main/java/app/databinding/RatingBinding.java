/*
 * Binds a rating prompt with a question text and eleven score buttons numbered 0 to 10, split over
 * an upper and a lower row. The constructor maps the tree into seventeen slots, passes twelve text
 * views to the superclass, tags the root and calls invalidateAll. No variables are bound. As a
 * result, executeBindings just clears the dirty flags, and onFieldChange never asks for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class RatingBinding extends RatingBaseBinding  {

    /**
     * View ID to slot index. Slot 0 is the root ConstraintLayout. Buttons 0 to 5 take slots 3 to
     * 8, row layout lowerRowButtonLL takes slot 9, and buttons 6 to 10 take slots 10 to 14.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ratingQuestionTv, 1);
        sViewsWithIds.put(R.id.upperRowButtonLL, 2);
        sViewsWithIds.put(R.id.buttonRate0, 3);
        sViewsWithIds.put(R.id.buttonRate1, 4);
        sViewsWithIds.put(R.id.buttonRate2, 5);
        sViewsWithIds.put(R.id.buttonRate3, 6);
        sViewsWithIds.put(R.id.buttonRate4, 7);
        sViewsWithIds.put(R.id.buttonRate5, 8);
        sViewsWithIds.put(R.id.lowerRowButtonLL, 9);
        sViewsWithIds.put(R.id.buttonRate6, 10);
        sViewsWithIds.put(R.id.buttonRate7, 11);
        sViewsWithIds.put(R.id.buttonRate8, 12);
        sViewsWithIds.put(R.id.buttonRate9, 13);
        sViewsWithIds.put(R.id.buttonRate10, 14);
        sViewsWithIds.put(R.id.buttonHintLeftTv, 15);
        sViewsWithIds.put(R.id.buttonHintRightTv, 16);
    }

    /**
     * All bits set until the constructor's invalidateAll leaves only bit 0.
     */
    public long mDirtyFlags = -1L;

    public RatingBinding(@NonNull View root) {
        // Seventeen slots: the root plus the sixteen IDs. For example, buttonRate10 is stored in
        // bindings[14].
        this(null, root, mapBindings(null, root, 17, null, sViewsWithIds));
    }
    private RatingBinding(Object bindingComponent, View root, Object[] bindings) {
        // The order must match the superclass parameter list. Buttons arrive as 0, 1, 10, then 2
        // through 9 (slots 3, 4, 14, 5–8, 10–13), followed by the question text from slot 1.
        super(
                bindingComponent,
                root,
                (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view under the dataBinding key, so it can be retrieved
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // Placed last so the rebind it requests sees a fully built binding.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so resetting the flags finishes the pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a requested rebind has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Sets only bit 0; hasPendingBindings then reports true until executeBindings clears it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released. It schedules executeBindings rather than running it
        // here.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change ever triggers a rebind.
        return false;
    }
}
