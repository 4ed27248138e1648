/*
 * Wraps a section header binding, using its target LinearLayout as the item view.
 */
package app.payment.ui

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ActionDispatcher

class SectionHeaderViewHolder(binding: ActionDispatcher) : RecyclerView.ViewHolder(binding.target as LinearLayout)
