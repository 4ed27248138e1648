/*
 * Turns a button press on the onboarding screen into pager navigation or into ending onboarding.
 * The integer given at construction fixes the behaviour for the listener's whole lifetime.
 */
package onboarding

import android.view.View

import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent

import app.discover.view.DimensionUtils

// action: 0 = next page, 1 = previous page, 2 = skip (tracked), anything else = finish onboarding
class OnboardingClickListener(private val fragment: OnboardingFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                DimensionUtils.movePageForward(fragment.binding.onboardingViewPager)
            }
           1 -> {
               DimensionUtils.movePageBack(fragment.binding.onboardingViewPager)
           }
            // pageLabel reads the page shown at click time, so the skip event is logged before the
            // activity finishes.
            2 -> {
                EventTrackingManager.logEventWithProperty(
                    TrackingEvent.ACTION_SKIP_ONBOARDING,
                    AnalyticsKey.SOURCE,
                    fragment.pageLabel,
                )
                fragment.loginViewModel.completeOnboarding()
                fragment.requireActivity().finish()
            }
            else -> {
                // The Got it button is wired with 3 and lands here, ending onboarding without a
                // tracking event.
                fragment.loginViewModel.completeOnboarding()
                fragment.requireActivity().finish()
            }
        }
    }
}
