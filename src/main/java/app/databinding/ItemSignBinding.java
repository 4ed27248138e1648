/*
 * Binds a sign item layout with a ConstraintLayout root to a three-text base binding and has no
 * data variables. The constructor maps four IDs into a five-slot array. It passes the description,
 * footer and title views in the base class's argument order. Then it clears the root tag, tags the
 * view with itself and invalidates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class ItemSignBinding extends ThreeTextBinding
{
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.sign, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.footer, 4);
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

    public ItemSignBinding(View view) {
        // A size of 5 covers slot 0 for the root plus the four mapped slots.
        this(view, mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private ItemSignBinding(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding find it from
        // the view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
