/*
 * Binds a layout with a ConstraintLayout root and one mapped title view. No base field keeps the
 * title, so after construction the binding holds only the root and the pending flag. invalidateAll
 * marks a rebind, and executeBindings just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class TitleBinding2 extends TitleBindingBase {
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      // The title is mapped to slot 1 so that mapBindings can place it, but it is never cast or
      // stored.
      ids.put(R.id.title, 1);
   }

   public TitleBinding2(View root) {
      this(root, mapBindings(null, root, 2, null, viewIdMap));
   }

   private TitleBinding2(View root, Object[] views) {
      // TitleBindingBase takes the root first and the binding component second, so this null is
      // the binding component.
      super(root, (Object)null);
      this.dirtyFlags = -1L;
      ((ConstraintLayout)views[0]).setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
