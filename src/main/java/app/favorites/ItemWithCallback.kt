/*
 * Bundles an Item with its detail binding and a FavoritesScreen reference.
 */
package app.favorites

import app.databinding.AbstractItemDetailBinding
import com.app.tgtg.model.remote.item.response.Item

class ItemWithCallback(
    val item: Item,
    val itemBinding: AbstractItemDetailBinding,
    val itemChangedCallback: FavoritesScreen
)
