/*
 * Base for bindings that pair a TabLayout with a HeightWrappingViewPager. It stores both views and
 * tells ViewDataBinding that no fields are observed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.HeightWrappingViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class TabsViewPagerBindingBase extends ViewDataBinding {
   public final TabLayout tabLayout;
   public final HeightWrappingViewPager viewPager;

   public TabsViewPagerBindingBase(Object bindingComponent, View root, TabLayout tabLayout, HeightWrappingViewPager viewPager) {
      super(bindingComponent, root, 0);
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }
}
