/*
 * Lays out the favourites list vertically and, on the first layout that shows any rows, clears the
 * fragment's firstLoad flag and runs its impression tracking once.
 */
package com.app.tgtg.activities.main.fragments.favorites

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoritesFragment

internal class FragmentFavoritesLayoutManager(private val viewModel: FavoritesFragment) :
    LinearLayoutManager(viewModel.requireContext()) {

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        if (viewModel.firstLoad) {
            // Nothing visible, where the last position is -1, keeps firstLoad set so a later
            // layout pass tries again.
            if (findLastVisibleItemPosition() < 0 || findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 <= 0) {
                return
            }
            viewModel.firstLoad = false
            viewModel.trackImpressions()
        }
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        return RecyclerView.LayoutParams(-1, -2)
    }
}
