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
    // The same views under the names the about screen reads: the pager and its tabs, and the
    // buttons by what its click listener does with them (back, next, got it and skip).
    public final ViewPager2 viewPager;
    public final TabLayout tabs;
    public final AppCompatButton mfAbtClaimReward;
    public final AppCompatButton mfAbtLearnMoreUserControl;
    public final AppCompatButton mfAbtLearnMoreFreeItems;
    public final AppCompatImageView mfAbtLearnMoreDetails;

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
        this.viewPager = aboutViewPager;
        this.tabs = aboutTabLayout;
        this.mfAbtClaimReward = btnBack;
        this.mfAbtLearnMoreUserControl = btnNext;
        this.mfAbtLearnMoreFreeItems = btnGotIt;
        this.mfAbtLearnMoreDetails = ivSkip;
    }
}
