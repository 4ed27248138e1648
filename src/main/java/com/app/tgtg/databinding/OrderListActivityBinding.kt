package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.SlotLayoutBinding
import com.app.tgtg.R

/**
 * The views of the order history that OrderListActivity and app.order.listeners read: the header
 * is held by place, as OrderListObserver reads it (its count text is the slot h).
 */
class OrderListActivityBinding private constructor(
    @JvmField val root: LinearLayout,
    @JvmField val btnBack: ImageView,
    @JvmField val header: SlotLayoutBinding,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val errorView: TextView,
) {
    companion object {
        /** Looks up each view of the layout; the first missing one fails with its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OrderListActivityBinding {
            val view = inflater.inflate(R.layout.order_list_activity, null, false)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val header: LinearLayout = find(R.id.header)
            val title: TextView = find(R.id.tvHeaderTitle)
            val count: TextView = find(R.id.tvHeaderCount)
            return OrderListActivityBinding(
                view as LinearLayout,
                find(R.id.btnBack),
                SlotLayoutBinding(header, title, null, null, null, null, count, 0),
                find(R.id.recyclerView),
                find(R.id.errorView),
            )
        }
    }
}
