package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.h_2;

import com.app.tgtg.R;

/**
 * Keeps only the sign image from index 1. The title and description are looked up but not stored.
 */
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
      // Four slots cover indices 0 to 3, with index 0 as the ConstraintLayout root.
      this(root, h_2.g0(root, 4, null, viewIdMap));
   }

   private SignBinding(View root, Object[] views) {
      super(null, root, (ImageView)views[1]);
      // e0 below replaces this with 1 before the constructor returns.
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
