/*
 * Binds a popup whose root is a ConstraintLayout. Ten inner views get id slots 1 to 10 in an
 * eleven-slot array, but only the root in slot 0 reaches BaseConstraintRootBinding. No field is
 * observed, so each rebind only sets and then clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class PopupBinding extends BaseConstraintRootBinding {
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      ids.put(R.id.clMnuPopupBackground, 1);
      ids.put(R.id.svPopupBox, 2);
      ids.put(R.id.tvPopupTitle, 3);
      ids.put(R.id.ivCloseIcon, 4);
      ids.put(R.id.ivTopIcon, 5);
      ids.put(R.id.tvTopText, 6);
      ids.put(R.id.ivCenterIcon, 7);
      ids.put(R.id.tvCenterText, 8);
      ids.put(R.id.ivBottomIcon, 9);
      ids.put(R.id.tvBottomText, 10);
   }

   public PopupBinding(View root) {
      this(root, mapBindings(null, root, 11, null, viewIdMap));
   }

   private PopupBinding(View root, Object[] views) {
      // Only views[0] is passed on. The icons and texts in slots 1 to 10 are looked up, but this
      // binding does not keep them.
      super(null, root, (ConstraintLayout)views[0]);
      // invalidateAll below replaces this with 1.
      this.dirtyFlags = -1L;
      ConstraintLayout rootView = this.rootLayout;
      rootView.setTag((Object)null);
      // Stores the binding on the root so the data binding library can find it again from that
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
