package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.h_2;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * Binding that keeps only the Lottie animation view found at index 2.
 */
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
      // Four slots cover indices 0 to 3. Index 0 is the ConstraintLayout root, which is tagged but
      // not stored.
      this(root, h_2.g0(root, 4, null, viewIdMap));
   }

   private AboutBinding(View root, Object[] views) {
      // Indices 1 and 3 are looked up but not passed on.
      super(null, root, (LottieAnimationView)views[2]);
      this.dirtyFlags = -1L;
      ((ConstraintLayout)views[0]).setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      this.e0();
   }

   @Override
   public final void Z() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean c0() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void e0() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.j0();
   }

   @Override
   public final boolean h0(int localFieldId, int fieldId, Object object) {
      return false;
   }
}
