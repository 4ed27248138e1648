package vouchers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/**
 * The payment details' voucher rows. setItems only swaps the list; the caller announces the
 * change (clear announces its removal itself).
 */
class VoucherListAdapter : RecyclerView.Adapter<VoucherItem.ViewHolder>() {
    private var items: List<VoucherItem> = emptyList()

    fun clear() {
        val removed = items.size
        items = emptyList()
        notifyItemRangeRemoved(0, removed)
    }

    fun setItems(newItems: List<VoucherItem>) {
        items = ArrayList(newItems)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherItem.ViewHolder =
        VoucherItem.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.payment_detail_voucher_item, parent, false))

    override fun onBindViewHolder(holder: VoucherItem.ViewHolder, position: Int) {
        items[position].bind(holder)
    }
}
