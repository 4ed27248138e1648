/*
 * Binds a toolbar layout rooted at a CardView to the toolbar base binding, with no data variables.
 * The constructor maps four IDs into a five-slot array. It passes the back button, the description
 * container and the title in the base class's argument order. It then clears the root tag,
 * registers itself on the view and invalidates so that a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class ToolbarScrollBinding extends BaseToolbarBinding
{
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending, and executeBindings is the only place that sets it back
     * to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.toolbarTitle, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.llDescription, 4);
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

    public ToolbarScrollBinding(View view) {
        this(view, mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private ToolbarScrollBinding(View view, Object[] bindings) {
        // Slot order and argument order differ here: slot 4, the description container, is passed
        // before slot 2, the title.
        super(null, view, (ImageButton) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[2]);
        ((CardView) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
