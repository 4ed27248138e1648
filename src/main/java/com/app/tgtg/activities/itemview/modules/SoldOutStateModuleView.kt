package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding.SoldOutStateBinding
import app.discover3.BaseItemView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

/**
 * The item page's sold-out module: when the next sale starts, a button for it, and a prompt to
 * favourite the item. The screen sets the item and both callbacks.
 */
class SoldOutStateModuleView(context: Context, attrs: AttributeSet?) : BaseItemView(context, attrs) {
    var binding: SoldOutStateBinding

    // Called with the item when the sold-out button is clicked (see ViewClickListener kind 0).
    var onButtonSellOutClickListener: ((Item) -> Unit)? = null

    // Called with the item when the heart in the favourite prompt is clicked.
    private var onFavoriteClick: ((Item) -> Unit)? = null

    fun setOnFavoriteClick(callback: (Item) -> Unit) {
        onFavoriteClick = callback
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_sold_out, this, false)
        addView(view)
        binding = SoldOutStateBinding(view)
        binding.ibSoldOutFavorite.setOnClickListener { item?.let { onFavoriteClick?.invoke(it) } }
    }
}
