/*
 * Binds a layout whose root is a ConstraintLayout and which holds a Lottie animation. The static
 * id map tells mapBindings which slot each named view goes into, and only the animation view is
 * passed to LottieBindingBase. No data is bound, so dirtyFlags only records whether a rebind is
 * pending: invalidateAll sets it to 1, and executeBindings clears it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

public final class AboutBinding extends LottieBindingBase {
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      ids.put(R.id.middle, 1);
      ids.put(R.id.animationView, 2);
      ids.put(R.id.about3TitleTv, 3);
   }

   public AboutBinding(View root) {
      // The size 4 covers slot 0, which holds the root, plus the three ids mapped above.
      this(root, mapBindings(null, root, 4, null, viewIdMap));
   }

   private AboutBinding(View root, Object[] views) {
      // Only slot 2, the animation view, is kept. The views in slots 1 and 3 are looked up but no
      // field stores them.
      super(null, root, (LottieAnimationView)views[2]);
      this.dirtyFlags = -1L;
      ((ConstraintLayout)views[0]).setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         // There is nothing to push into the views, so a rebind only clears the pending flag.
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
