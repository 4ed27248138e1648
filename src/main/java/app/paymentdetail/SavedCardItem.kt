package app.paymentdetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethods
import items.AdapterDelegate

class SavedCardItem(val paymentOption: PaymentMethods) : AdapterDelegate() {

    /**
     * An id resource, not the layout, serves as this row's view type.
     */
    override val type: Int get() {
        return R.id.credit_card_list_item_id
    }

    override fun getLayoutId(): Int {
        return R.layout.item_saved_card
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return SavedCardViewHolder(view)
    }

    override fun bind(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast throws if this item is ever bound to a holder of another type.
        val vh = holder as SavedCardViewHolder
        super.bind(vh, payloads)

        // The title is set only when both the payment type and the display value are present.
        // Otherwise the text is cleared.
        if ((paymentOption.paymentType != null) && (paymentOption.displayValue != null)) {
            val displayValue = paymentOption.displayValue
            vh.titleView.text = displayValue
        } else {
            vh.titleView.text = ""
        }
    }
}
