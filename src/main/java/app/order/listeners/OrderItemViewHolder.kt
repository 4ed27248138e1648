/*
 * Holds the inflated order row binding so the adapter can reach its views.
 */
package app.order.listeners

import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderItemBinding

class OrderItemViewHolder(val binding: OrderItemBinding) : RecyclerView.ViewHolder(binding.root)
