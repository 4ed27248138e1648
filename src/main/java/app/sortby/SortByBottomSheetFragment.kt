/*
 * Shows a bottom sheet with four sort rows. Each row's click goes to a SortOptionListener built
 * with that row's index, and setSortOrder then stores the chosen FilterSort in the activity-scoped
 * filter, calls onSortSelected and dismisses the sheet. The view model belongs to the activity, so
 * the chosen order outlives the sheet.
 */
package app.sortby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.checkout3.SortOptionListener
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import filters.FilterSort

/**
 * The sort sheet of the item lists: one row per order. A chosen order goes into the filter being
 * edited, then onSortSelected runs and the sheet closes.
 */
class SortByBottomSheetFragment : BottomSheetDialogFragment() {

    val filtersViewModel: FiltersViewModel by activityViewModels()

    var onSortSelected: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sort_by_bottom_sheet, container, false)
        // Each row's position in this array is the index its SortOptionListener receives, so
        // reordering these ids changes what each listener is told.
        val rows = intArrayOf(R.id.sortRelevance, R.id.sortDistance, R.id.sortPrice, R.id.sortRating)
        rows.forEachIndexed { index, id ->
            val listener = SortOptionListener(this, index)
            view.findViewById<View>(id).setOnClickListener { listener(it) }
        }
        return view
    }

    companion object {
        @JvmStatic
        fun setSortOrder(owner: SortByBottomSheetFragment, sort: FilterSort) {
            // The order is written before the callback runs, so onSortSelected already sees it. A
            // null callback is skipped, and the sheet still closes.
            owner.filtersViewModel.filterHolder.current.sortType = sort
            owner.onSortSelected?.invoke()
            owner.dismiss()
        }
    }
}
