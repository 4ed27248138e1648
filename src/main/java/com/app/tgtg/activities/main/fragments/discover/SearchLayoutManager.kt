/*
 * Lays the search list out vertically, each row full width and as tall as its content; after the
 * first layout that shows a row, it turns off the fragment's loadingEnabled flag and asks the
 * fragment to record impressions.
 */
package com.app.tgtg.activities.main.fragments.discover

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.SearchFragment

class SearchLayoutManager(private val fragment: SearchFragment) : LinearLayoutManager(fragment.requireContext()) {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        if (fragment.loadingEnabled) {
            // Counts the visible rows; with nothing laid out the last position is -1, giving 0,
            // while first 2 and last 5 give 4.
            val i = if (findLastVisibleItemPosition() >= 0) (findLastVisibleItemPosition() - findFirstVisibleItemPosition()) + 1 else 0
            // Runs only once, as soon as at least one item is visible.
            if (i > 0) {
                fragment.loadingEnabled = false
                fragment.updateImpressions()
            }
        }
    }
}
