/*
 * Routes a click on a filter list view by type: 0 opens the filter, 1 handles the search item, and
 * any other value clears the filter; the open and clear callbacks are nullable and are skipped
 * when unset.
 */
package app.browse.filter

import android.view.View
import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView

class FilterListClickListener(
    private val listView: FilterListView,
    private val type: Int
) : (View) -> Unit {
    override operator fun invoke(view: View) {
        when(type) {
            0 -> {
                listView.onOpenFilter?.invoke()
            }
            1 -> {
                // For type 1, clicks on any view that is not a SearchFilterItemView do nothing.
                if (view is SearchFilterItemView) {
                    if(view.expanded)
                        listView.applySearchText(view.searchText)
                    else
                        listView.rebuildItems(true)
                }
            }
            else -> {
                listView.onClearFilter?.invoke()
            }
        }
    }
}
