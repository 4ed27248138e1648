/*
 * Holder for extra-1 rows; the adapter casts it further to ItemInfoViewHolder, and recycle does
 * nothing.
 */
package app.listadapter

import androidx.databinding.ViewDataBinding

abstract class ButtonViewHolder(itemBinding: ViewDataBinding, adapterCallback: AdapterCallback) : BaseViewHolder(itemBinding.root) {

    override fun recycle() {}

}
