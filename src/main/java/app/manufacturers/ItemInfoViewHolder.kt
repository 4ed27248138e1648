/*
 * A ButtonViewHolder that also exposes its binding and callback as properties, with view type 0 in
 * its companion.
 */
package app.manufacturers

import app.databinding.ItemHeaderBinding
import app.listadapter.ButtonViewHolder

class ItemInfoViewHolder(
    itemBinding: ItemHeaderBinding,
    itemChangedCallback: FragmentEntryPoint,
) : ButtonViewHolder(itemBinding, itemChangedCallback) {

    val binding = itemBinding
    val itemChangedCallback = itemChangedCallback

    companion object {
        const val viewType = 0
    }
}
