/*
 * Binds a layout with a ConstraintLayout root, a sign image, a title and a description. Only the
 * sign image reaches ContentBindingBase. The pending flag is the only state: the constructor's
 * invalidateAll sets it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class SignBinding extends ContentBindingBase {
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      ids.put(R.id.sign, 1);
      ids.put(R.id.title, 2);
      ids.put(R.id.description, 3);
   }

   public SignBinding(View root) {
      this(root, mapBindings(null, root, 4, null, viewIdMap));
   }

   private SignBinding(View root, Object[] views) {
      // Slot 1 is the sign image. The title and description in slots 2 and 3 are mapped but not
      // kept.
      super(null, root, (ImageView)views[1]);
      // invalidateAll below replaces this with 1 before the constructor returns.
      this.dirtyFlags = -1L;
      ((ConstraintLayout)views[0]).setTag((Object)null);
      // Storing the binding on the root view lets the data binding library look it up from that
      // view.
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
