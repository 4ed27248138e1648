/*
 * Holder built from a SimpleViewBinding root, with nothing to clear on recycle.
 */
package app.listadapter

import app.databinding.SimpleViewBinding

class LoadItemViewHolder(loadItemBinding: SimpleViewBinding) : BaseViewHolder(loadItemBinding.root) {

    override fun recycle() {}
}
