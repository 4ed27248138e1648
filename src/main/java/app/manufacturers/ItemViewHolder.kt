/*
 * Holds an optional item, its card binding and an optional handler.
 */
package app.manufacturers

import app.databinding.CardBaseBinding
import com.app.tgtg.model.remote.item.response.Item

class ItemViewHolder(
    val item: Item?,
    val itemBinding: CardBaseBinding,
    val handler: FragmentEntryPoint?
)
