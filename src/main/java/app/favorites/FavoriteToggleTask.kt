package app.favorites

import app.order2.AppSettings2
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.model.remote.item.response.Item

/**
 * Sends a favourite change made on the favourites list. The click has already flipped the item's
 * flag, so the flag as it stands is the state sent; a change the server took marks the favourites
 * as changed.
 */
class FavoriteToggleTask(val viewModel: FragmentFavoritesViewModel, val item: Item) {
    suspend fun run() {
        viewModel.itemRepository.setItemFavorite(item, item.favorite).onSuccess {
            AppSettings2.setFavoritesChanged(true)
        }
    }
}
