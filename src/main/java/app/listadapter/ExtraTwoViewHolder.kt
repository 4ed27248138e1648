/*
 * Holder for extra-4 rows; the adapter only casts to it, and recycle does nothing.
 */
package app.listadapter

import androidx.databinding.ViewDataBinding

abstract class ExtraTwoViewHolder(itemBinding: ViewDataBinding, adapterCallback: AdapterCallback) : BaseViewHolder(itemBinding.root) {

    override fun recycle() {}

}
