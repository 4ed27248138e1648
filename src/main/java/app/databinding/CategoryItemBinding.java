/*
 * Binds a category row layout that has a ConstraintLayout root and no data variables. The
 * constructor maps four tagged views into a five-slot array and passes them to the base class. It
 * then clears the root tag, registers itself on the view and invalidates, which leaves
 * executeBindings only the dirty flag to reset.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class CategoryItemBinding extends BaseCategoryItemBinding
{
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Slots 1 to 4 follow slot 0, the root, which is why mapBindings gets a size of 5. A new
        // ID needs both a slot here and a larger size.
        sViewsWithIds.put(R.id.ivCategoryDivider, 1);
        sViewsWithIds.put(R.id.ivCategoryIcon, 2);
        sViewsWithIds.put(R.id.tvCategoryTitle, 3);
        sViewsWithIds.put(R.id.tvCategoryDescription, 4);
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

    public CategoryItemBinding(View view) {
        this(view, mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private CategoryItemBinding(View view, Object[] bindings) {
        super(null, view, (View) bindings[1], (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
