/*
 * Holder for extra-2 rows; the adapter only casts to it, and recycle does nothing.
 */
package app.listadapter

import androidx.databinding.ViewDataBinding

abstract class HeaderViewHolder(itemBinding: ViewDataBinding, adapterCallback: AdapterCallback) : BaseViewHolder(itemBinding.root) {

    override fun recycle() {}

}
