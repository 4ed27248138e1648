/*
 * Binds a LinearLayout that holds a tab indicator and a height-wrapping view pager. The id map
 * places them in slots 1 and 2, the constructor passes them to TabsViewPagerBindingBase, and the
 * root in slot 0 only has its tag cleared. No data is bound, so the flag only records that a
 * rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.HeightWrappingViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ViewPagerBinding extends TabsViewPagerBindingBase {
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      // Slot 1 is the pager and slot 2 the TabLayout, which the constructor passes in the reverse
      // order.
      ids.put(R.id.viewpagerContainer, 1);
      ids.put(R.id.indicator, 2);
   }

   public ViewPagerBinding(View root) {
      this(root, mapBindings(null, root, 3, null, viewIdMap));
   }

   private ViewPagerBinding(View root, Object[] views) {
      // The base expects the tabs first, so views[2] comes before views[1].
      super(null, root, (TabLayout)views[2], (HeightWrappingViewPager)views[1]);
      this.dirtyFlags = -1L;
      ((LinearLayout)views[0]).setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      // Calling invalidateAll last means the pending flag is set only after all view fields are
      // assigned.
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
