package app.databinding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * The views of nps_rating_root as the NPS rating view looks them up, kind 25: the root, the tabs
 * and the pager of the rating pages.
 */
public final class HelpCenterBinding {
    public final int kind;
    public final LinearLayout root;
    public final TabLayout aboutTabLayout;
    public final ViewPager2 npsViewPager2;

    public HelpCenterBinding(int kind, LinearLayout root, TabLayout aboutTabLayout, ViewPager2 npsViewPager2) {
        this.kind = kind;
        this.root = root;
        this.aboutTabLayout = aboutTabLayout;
        this.npsViewPager2 = npsViewPager2;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
