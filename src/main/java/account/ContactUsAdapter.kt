/*
 * Recycler adapter for the contact-us screen with two modes fixed by the constructor used: an
 * Order array gives kind 0 and shows receipt rows, and a ValueHolder array gives kind 1 and shows
 * text option rows. Kind alone picks the holder type, so the view type argument is not used.
 */
package account

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.discover3.ViewClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import holders.ValueHolder

class ContactUsAdapter private constructor(
    val kind: Int,
    val activity: ContactUsActivity,
    val context: Context,
    val items: Array<out Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(activity: ContactUsActivity, context: Context, items: Array<ValueHolder<*>>) :
        this(1, activity, context, items)

    constructor(activity: ContactUsActivity, context: ContactUsActivity, items: Array<Order>) :
        this(0, activity, context, items)

    override fun getItemCount(): Int =
        when(kind) {
            0 -> items.size
            // The first entry is skipped
            else -> items.size - 1
        }

    override fun onCreateViewHolder(group: ViewGroup, pos: Int): RecyclerView.ViewHolder =
        when(kind) {
            0 -> ReceiptViewHolder(ReceiptItemView(activity, context))
            else -> TextViewHolder(TextItemView(activity, context))
        }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        when(kind) {
            0 -> (viewHolder as ReceiptViewHolder).receiptView.bindOrder(items[pos] as Order, true)
            else -> {
                val holder = viewHolder as TextViewHolder
                // Offset by one to match getItemCount, which skips the first entry; e.g. with 4
                // holders there are 3 rows and row 0 shows items[1].
                val item = items[pos + 1] as ValueHolder<*>
                val textItemView = holder.textView
                val binding = textItemView.binding
                (binding.target as TextView).setText((item.get() as Number).toInt())
                val textView = binding.target as TextView
                // The held value is read as a string resource id, and whether it is the
                // no-selection string is passed to styleSpinnerText along with the view.
                val isNoSelection = (item.get() as Int?) == R.string.contact_us_no_selection
                val contactUsActivity = textItemView.activity
                contactUsActivity.styleSpinnerText(textView, isNoSelection)
                textItemView.setOnClickListener(ViewClickListener(item, 4, contactUsActivity))
            }
        }
    }
}
