package app.databinding;

import android.view.View;

import androidx.databinding.h_2;

import com.app.tgtg.customview.HeightWrappingViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class TabsViewPagerBindingBase extends h_2 {
   public final TabLayout tabLayout;
   public final HeightWrappingViewPager viewPager;

   /**
    * Holds a tab strip and a height-wrapping pager. The tab layout comes first in the parameters.
    */
   public TabsViewPagerBindingBase(Object bindingComponent, View root, TabLayout tabLayout, HeightWrappingViewPager viewPager) {
      super(0, root, bindingComponent);
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }
}
