package account

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView holder wrapping a TextItemView for the adapter's text rows.
 */
class TextViewHolder(val textView: TextItemView) : RecyclerView.ViewHolder(textView)
