/*
 * Drives OnboardingActivity under Robolectric, pages its OnboardingFragment forward with the next
 * button, and checks that the last page swaps next for got-it, whose click finishes the activity
 * and stores "onboardingShown" in AppSettings2.appsettings.
 */
package com.app.tgtg.activities.login.onboarding

import android.content.Intent
import android.os.Looper
import android.view.View
import app.order2.AppSettings2
import com.app.tgtg.R
import onboarding.OnboardingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The first-run onboarding pages: paged through with next, closed with got-it on the last one. */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobTest {
    @Test
    fun theLastOfTheFourPagesClosesTheOnboardingAsSeen() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, Intent(app, OnboardingActivity::class.java)).setup().get()
        // Runs what is queued on the main looper before the fragment lookup, because the cast
        // below throws if the container holds no fragment yet.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.onboardingContainer) as OnboardingFragment
        val binding = fragment.binding
        assertEquals(4, binding.onboardingViewPager.adapter!!.itemCount)

        // Four pages have indices 0 to 3, so three clicks move from 0 to 3; idling after each
        // click lets the pager settle before the next one.
        repeat(3) {
            binding.btnNext.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(3, binding.onboardingViewPager.currentItem)
        assertEquals(View.VISIBLE, binding.btnGotIt.visibility)
        assertEquals(View.GONE, binding.btnNext.visibility)
        binding.btnGotIt.performClick()
        assertTrue(activity.isFinishing)
        // The flag is read with a default of false, so the test passes only if the got-it click
        // wrote true.
        assertTrue(AppSettings2.appsettings.getBoolean("onboardingShown", false))
    }
}
