package vouchers

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import animation.DateFormatter
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.Voucher

/** One active voucher in the payment details' voucher list; a tap opens its details. */
class VoucherItem(val voucher: Voucher) {

    fun bind(holder: ViewHolder) {
        val context = holder.itemView.context
        holder.titleView.setText(R.string.payment_methods_voucher_title)
        holder.validView.text = context.getString(R.string.payment_methods_voucher_valid_to, DateFormatter.formatDate(context, voucher.validToUtc))
        holder.itemView.setOnClickListener {
            // VoucherDetailActivity loads the voucher by its id and shows its own toolbar.
            val intent = Intent(context, VoucherDetailActivity::class.java)
            intent.putExtra("voucher_id", voucher.id)
            intent.putExtra("show_toolbar", true)
            context.startActivity(intent)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tvVoucherTitle)
        val validView: TextView = view.findViewById(R.id.tvVoucherValid)
    }
}
