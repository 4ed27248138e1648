package onboarding

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Shows the onboarding buttons that fit the page: back after the first page, next and skip before
 * the last one, got-it on the last one.
 */
class OnboardingPageCallback(private val fragment: OnboardingFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val binding = fragment.binding
        val isLast = position == (binding.onboardingViewPager.adapter?.itemCount ?: 0) - 1
        binding.btnBack.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        binding.btnNext.visibility = if (isLast) View.GONE else View.VISIBLE
        binding.btnSkip.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
        binding.btnGotIt.visibility = if (isLast) View.VISIBLE else View.GONE
    }
}
