/*
 * Shows a three-page pager of about screens, with a tab strip labelled per page and four buttons
 * that each get an AboutNavClickListener with its own index. onCreate inflates the layout, fills
 * the adapter, binds the tabs to the pager, and registers a page-change callback and a back-press
 * callback. onDestroy unregisters the page callback and drops the binding. The binding is nullable
 * and read with !! throughout, so it is only usable between onCreate and onDestroy.
 */
package com.app.tgtg.activities.main.fragments.manufacturers.about

import android.os.Bundle
import android.view.Window
import androidx.activity.v_2
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.adapter.b_2
import androidx.viewpager2.widget.ViewPager2
import app.activity.base.InjectableActivity
import colors.ContextColors
import app.databinding.ManufacturerAboutBinding
import app.discover.view.DimensionUtils
import app.manufacturer.about.AboutNavClickListener
import app.manufacturer.about.AboutPage1Fragment
import app.manufacturer.about.AboutPage3Fragment
import app.manufacturer.about.AboutPagerAdapter
import app.manufacturer.about.AboutQuizCallback
import app.manufacturer.about.AboutQuizFragment
import com.google.android.material.tabs.TabLayoutMediator as FormBuilder
import com.app.tgtg.R

class ManufacturerAboutActivity : InjectableActivity(16), AboutQuizCallback {

    companion object {
        /**
         * Index of the page opened first: 0 is AboutPage1Fragment, the first fragment added to the
         * adapter.
         */
        private const val defaultTab = 0
    }

    val pageSelected = arrayOf(false, false, false, false, false)

    // Set by each page once its intro animation has played.
    val animationFinished = arrayOf(false, false, false)

    var binding: ManufacturerAboutBinding? = null

    private var tabSelectable = true
    private lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.mnu_about_fragment, null, false)
        setContentView(binding!!.root)
        val window: Window = window
        DimensionUtils.setSystemBarsColor(window, this, R.color.neutral_10)
        defaultFullscreenFix()

        val pagerAdapter = AboutPagerAdapter(this)
        pagerAdapter.addFragment(AboutPage1Fragment())
        pagerAdapter.addFragment(AboutQuizFragment())
        pagerAdapter.addFragment(AboutPage3Fragment())
        binding!!.viewPager.adapter = pagerAdapter
        binding!!.viewPager.setCurrentItem(defaultTab)
        // Tab titles follow the adapter order: positions 0, 1 and 2 get about_tag_1 to
        // about_tag_3, matching the three fragments added above, and any other position would get
        // no text.
        FormBuilder(
            binding!!.tabs,
            binding!!.viewPager
        ) { tab, position ->
            when (position) {
                0 -> tab.setText(R.string.about_tag_1)
                1 -> tab.setText(R.string.about_tag_2)
                2 -> tab.setText(R.string.about_tag_3)
            }
        }.attach()

        // The four buttons pass indices 0 to 3 to the same listener type, so the index alone tells
        // them apart.
        binding!!.mfAbtClaimReward.setOnClickListener(
            AboutNavClickListener(
                this, 0
            )
        )
        binding!!.mfAbtLearnMoreUserControl.setOnClickListener(AboutNavClickListener(this, 1))
        binding!!.mfAbtLearnMoreFreeItems.setOnClickListener(AboutNavClickListener(this, 2))
        binding!!.mfAbtLearnMoreDetails.setOnClickListener(AboutNavClickListener(this, 3))

        onPageChangeCallback = b_2(4, this)
        binding!!.viewPager.registerOnPageChangeCallback(onPageChangeCallback)
        onBackPressedDispatcher.addCallback(
            this,
            v_2(17, this)
        )

        val window1 = getWindow()
        window1.addFlags(Int.MIN_VALUE)
        window1.statusBarColor = ContextColors.getColor(this, R.color.beige_10)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering reads both the binding and the lateinit callback, so it relies on onCreate
        // having reached the registration; the binding is cleared only afterwards.
        binding!!.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        binding = null
    }

}
