/*
 * A HeaderViewHolder built over an EmptyStateBinding and the fragment callback.
 */
package app.manufacturers

import app.databinding.EmptyStateBinding
import app.listadapter.HeaderViewHolder

class ItemSkeletonViewHolder(
    itemBinding: EmptyStateBinding,
    itemChangedCallback: FragmentEntryPoint,
) : HeaderViewHolder(itemBinding, itemChangedCallback)
