/*
 * Holds the rating row and exposes its binding, so the adapter can reach npsRatingView.
 */
package app.manufacturers

import app.databinding.AbstractNpsRatingBinding
import app.listadapter.ExtraTwoViewHolder

class NpsItemViewHolder(
        val itemBinding: AbstractNpsRatingBinding,
        itemChangedCallback: FragmentEntryPoint
) : ExtraTwoViewHolder(itemBinding, itemChangedCallback)
