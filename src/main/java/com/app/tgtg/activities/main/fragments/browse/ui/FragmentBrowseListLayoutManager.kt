/*
 * Lays out browse list rows at full width and, after a layout pass in which at least one row is
 * visible, hands a pending refresh to the fragment's impression logging.
 */
package com.app.tgtg.activities.main.fragments.browse.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.list.BrowseListFragment

class FragmentBrowseListLayoutManager(val fragment: BrowseListFragment) : LinearLayoutManager(fragment.requireContext()) {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)

        if (!fragment.needsRefresh) {
            return
        }

        // Only runs once at least one item is laid out
        if (findLastVisibleItemPosition() >= 0 && findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 > 0) {
            // Clearing the flag first makes later layout passes return early until the fragment
            // sets it again.
            fragment.needsRefresh = false
            fragment.logImpressions()
        }
    }

}
