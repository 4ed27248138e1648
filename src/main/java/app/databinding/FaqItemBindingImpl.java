/*
 * Binds an FAQ entry layout whose ConstraintLayout root holds a question row with text and arrow,
 * an answer block, a link block and a divider line. mapBindings fills nine slots, and the private
 * constructor passes them to ContentBaseBinding in that class's parameter order, not in slot
 * order. With no variables bound, the dirty flag only tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class FaqItemBindingImpl extends ContentBaseBinding {

    /**
     * Ids take slots 1 to 8 because slot 0 is the root, which is why mapBindings is asked for 9
     * slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.questionLayout, 1);
        sViewsWithIds.put(R.id.faqQuestionTvMnu, 2);
        sViewsWithIds.put(R.id.faqArrowIv, 3);
        sViewsWithIds.put(R.id.answerLayout, 4);
        sViewsWithIds.put(R.id.faqAnswerTvMnu, 5);
        sViewsWithIds.put(R.id.linkLayout, 6);
        sViewsWithIds.put(R.id.faqLinkTvMnu, 7);
        sViewsWithIds.put(R.id.horizontalLine, 8);
    }

    public FaqItemBindingImpl(View root) {
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private FaqItemBindingImpl(View root, Object[] bindings) {
        // Slot order and argument order differ. For example, the answer layout at slot 4 is the
        // first argument and the root at slot 0 is the fourth, so each cast must follow the
        // superclass signature.
        super(null, root
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (View) bindings[8]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[1]
            );
        // card is the field the superclass filled from slot 0, the root. Clearing its tag removes
        // the layout tag that the inflated layout put on it.
        this.card.setTag(null);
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable variables exist here, so every change is reported as unhandled and the
        // flags stay as they are.
        return false;
    }
}
