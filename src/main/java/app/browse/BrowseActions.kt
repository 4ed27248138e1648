/*
 * Runs one of several zero-argument actions on a BrowseFragment, chosen by the variant fixed at
 * construction; invoke simply forwards to perform. Variants 0 and 3 open the filters bottom sheet,
 * 1 scrolls the visible list page to the top and updates the sort label, 2 changes location
 * through the main activity's navigator, and any other value refreshes the current page.
 */
package app.browse

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.browse.list.BrowseListFragment
import app.databinding.HeaderBinding
import helpers.ActivityHelper
import kotlin.jvm.internal.Lambda

class BrowseActions(
    val fragment: BrowseFragment,
    val variant: Int
) : Lambda<Unit>(0), Function0<Unit> {

    fun perform() {
        when (variant) {
            0 -> BrowseFragment.showFiltersBottomSheet(fragment)
            1 -> {
                val binding = fragment.binding!!
                val currentItem = (binding.browseListViewPager as ViewPager2).currentItem
                val current = fragment.viewPagerAdapter.getFragment(currentItem)
                // The safe cast makes this branch do nothing when the page at the pager's current
                // index is absent or is not a BrowseListFragment.
                val listFragment = current as? BrowseListFragment
                if (listFragment != null) {
                    listFragment.scrollToTop()
                    val updatedBinding = fragment.binding!!
                    updatedBinding.sortByView.tvSortType.text =
                        fragment.getString(fragment.filtersViewModel.filterHolder.current.sortType.titleRes)
                }
            }
            2 -> ActivityHelper.changeLocation(fragment.mainActivity.navigator.activity)
            3 -> BrowseFragment.showFiltersBottomSheet(fragment)
            else -> fragment.refreshCurrentPage()
        }
    }

    override fun invoke() {
        perform()
    }
}
