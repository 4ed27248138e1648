/*
 * Lays out the manufacturer item list vertically and fires the fragment's impression tracking a
 * single time, on the first completed layout with at least one visible row.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.manufacturers.ManufacturerFragment as ProgressPresenter

internal class FragmentManufacturerLayoutManager(private val viewModel: ProgressPresenter) :
    LinearLayoutManager(viewModel.requireContext()) {

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        if (viewModel.firstLoad) {
            // A layout with no visible rows leaves firstLoad true, so the check repeats on the
            // next layout.
            if (findLastVisibleItemPosition() < 0 || findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 <= 0) return
            viewModel.firstLoad = false
            viewModel.trackImpressions()
        }
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        // MATCH_PARENT width, WRAP_CONTENT height.
        return RecyclerView.LayoutParams(-1, -2)
    }
}
