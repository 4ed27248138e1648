package account

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView holder wrapping a ReceiptItemView so the adapter can bind orders to it.
 */
class ReceiptViewHolder(val receiptView: ReceiptItemView) : RecyclerView.ViewHolder(receiptView)
