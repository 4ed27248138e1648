/*
 * Wraps an OrderItemView as a RecyclerView item and exposes it as baseView.
 */
package app.order

import androidx.recyclerview.widget.RecyclerView
import app.model.mapping.OrderItemView

class OrderItemViewHolder(val baseView: OrderItemView) : RecyclerView.ViewHolder(baseView)
