package app.discover

import app.order2.AppSettings2 as AppSettings
import app.discover.view.DimensionUtils
import helpers.ActivityHelper
import com.app.tgtg.activities.main.MainActivity
import discover.LoyaltyType

/** Actions run from the discover screen; [type] selects the action. */
class DiscoverAction(
    private val fragment: DiscoverFragment,
    private val type: Int
) : Function0<Unit> {

    companion object {
        // The round of the referral welcome dialog, as its tracking event names it
        const val FIRST = "first"
        const val SECOND = "second"
        const val THIRD = "third"
    }

    override fun invoke() {
        val fragment = fragment
        when (type) {
            0 -> {
                fragment.binding!!.searchPlusFilter.getFilterBox().isActivated = false
                fragment.searchViewModel.setLoading(true)
                fragment.searchViewModel.setVisible(false)
                if (fragment.searchActive) {
                    // This branch runs only when searchActive is true, so the list is updated in
                    // its search state.
                    DiscoverFragment.setSearchActive(fragment, fragment.searchActive)
                } else {
                    fragment.setBottomSheetVisible(false)
                }
                return
            }
            1 -> {
                DiscoverFragment.animateLoyaltyBanner(fragment, false)
                // Marking the banner seen persists the dismissal beyond the hide animation.
                AppSettings.markBannerSeen(true)
                fragment.discoverViewModel.trackHideLoyalty(LoyaltyType.BANNER)
                return
            }
            2 -> {
                DiscoverFragment.setSearchActive(fragment, true)
                return
            }
            3 -> {
                // The app bar is expanded, with animation, before the filter sheet opens.
                fragment.binding!!.appBar.setExpanded(true, true)
                fragment.showFiltersBottomSheet()
                return
            }
            4 -> {
                fragment.discoverViewModel.itemRepository.lastUpdateTime = 0L
                return
            }
            else -> {
                // The location card: the keyboard goes and the location picker opens.
                // requireActivity throws if the fragment is detached; any activity other than
                // MainActivity does nothing.
                val activity = fragment.requireActivity() as? MainActivity
                if (activity != null) {
                    DimensionUtils.hideKeyboard(
                        activity.navigator.activity
                    )
                    ActivityHelper.changeLocation(activity.navigator.activity)
                    return
                }
                return
            }
        }
    }
}
