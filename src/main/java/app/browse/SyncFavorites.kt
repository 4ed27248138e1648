/*
 * Checks each adapter position on the browse list page and corrects only the store items whose
 * flag disagrees with the favourites set. The page is taken from pager index 0, or from index 1
 * when index 0 is not a BrowseListFragment.
 */
package app.browse

import app.browse.item.StoreItemDelegate
import app.browse.list.BrowseListFragment

/** Updates the favourite flag of the listed store items to match the current favourites. */
suspend fun syncFavorites(browseFragment: BrowseFragment) {
    // Nothing happens until the pager holds a fragment at index 0.
    if (browseFragment.viewPagerAdapter.getFragment(0) != null) {
        val pagerAdapter = browseFragment.viewPagerAdapter
        val fragmentAt = pagerAdapter.getFragment(if (pagerAdapter.getFragment(0) !is BrowseListFragment) 1 else 0)
        val listFragment = fragmentAt as BrowseListFragment
        val favorites = browseFragment.browseViewModel.favorites.value as Set<String>
        val adapter = listFragment.fastAdapter
        val count = adapter.itemCount
        for (i in 0 until count) {
            val entry = adapter.getItem(i)
            if (entry is StoreItemDelegate) {
                val item = entry.item
                if (item != null) {
                    val isFavorite = favorites.contains(item.information.itemId)
                    // Only positions whose flag actually flips are notified, so an unchanged list
                    // triggers no redraws.
                    if (item.favorite != isFavorite) {
                        item.favorite = isFavorite
                        adapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }
}
