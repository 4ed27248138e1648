package com.app.tgtg.databinding

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.app.tgtg.R
import com.google.android.material.tabs.TabLayout

/**
 * The views of onboarding_fragment that OnboardingFragment drives: the pages with their tab dots,
 * and the back, next, skip and got-it buttons.
 */
class OnboardingFragmentBinding private constructor(
    @JvmField val root: ConstraintLayout,
    @JvmField val btnBack: Button,
    @JvmField val btnGotIt: Button,
    @JvmField val btnNext: Button,
    @JvmField val btnSkip: Button,
    @JvmField val onboardingTabLayout: TabLayout,
    @JvmField val onboardingViewPager: ViewPager2,
) {
    companion object {
        /** Looks up each view of the layout; the first missing one fails with its resource name. */
        @JvmStatic
        fun bind(view: View): OnboardingFragmentBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return OnboardingFragmentBinding(
                view as ConstraintLayout,
                find(R.id.btnBack),
                find(R.id.btnGotIt),
                find(R.id.btnNext),
                find(R.id.btnSkip),
                find(R.id.onboardingTabLayout),
                find(R.id.onboardingViewPager),
            )
        }
    }
}
