package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Base of the manufacturer about screen binding: tabs over a pager, with back, next, got-it and skip.
 */
public abstract class ManufacturerAboutBinding extends ViewDataBinding {
    public final TabLayout aboutTabLayout;
    public final ViewPager2 aboutViewPager;
    public final AppCompatButton btnBack;
    public final AppCompatButton btnGotIt;
    public final AppCompatButton btnNext;
    public final AppCompatImageView ivSkip;

    public ManufacturerAboutBinding(Object bindingComponent, View root,
            TabLayout aboutTabLayout,
            ViewPager2 aboutViewPager,
            AppCompatButton btnBack,
            AppCompatButton btnGotIt,
            AppCompatButton btnNext,
            AppCompatImageView ivSkip) {
        super(bindingComponent, root, 0);
        this.aboutTabLayout = aboutTabLayout;
        this.aboutViewPager = aboutViewPager;
        this.btnBack = btnBack;
        this.btnGotIt = btnGotIt;
        this.btnNext = btnNext;
        this.ivSkip = ivSkip;
    }
}
