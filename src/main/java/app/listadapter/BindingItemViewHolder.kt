/*
 * Holder for base rows, which the adapter fills by passing each row's possibly null ListItem to
 * bind.
 */
package app.listadapter

import androidx.databinding.ViewDataBinding

abstract class BindingItemViewHolder(
    itemBinding: ViewDataBinding,
    adapterCallback: AdapterCallback) : BaseViewHolder(itemBinding.root) {
    abstract fun bind(item: ListItem?)
}
