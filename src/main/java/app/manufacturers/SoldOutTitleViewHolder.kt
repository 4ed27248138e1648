/*
 * Holds the sold-out title row and adds nothing to ExtraViewHolder.
 */
package app.manufacturers

import app.databinding.MoreItemsBaseBinding
import app.listadapter.ExtraViewHolder

class SoldOutTitleViewHolder(
        itemBinding: MoreItemsBaseBinding,
        itemChangedCallback: FragmentEntryPoint
) : ExtraViewHolder(itemBinding, itemChangedCallback)
