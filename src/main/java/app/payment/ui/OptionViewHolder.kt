/*
 * Holds one payment option row's binding and its adapter, using the binding's root b as the item
 * view.
 */
package app.payment.ui

import android.widget.RelativeLayout
import app.databinding.SlotLayoutBinding as j4_2
import androidx.recyclerview.widget.RecyclerView

class OptionViewHolder(
    val adapter: PaymentOptionsAdapter,
    val binding: j4_2
) : RecyclerView.ViewHolder(binding.b as RelativeLayout)
