/*
 * Receipt row view for an order. Construction inflates the receipt layout, attaches it to this
 * view and builds the binding from three required children, throwing if any is absent. bindOrder
 * then fills the name, logo and date from an Order and optionally makes the row clickable.
 */
package account

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.discover3.ViewClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import androidx.viewbinding.ViewBindings
import databinding.ContactUsReceiptItemBinding
import animation.DateFormatter
import java.text.ParseException
import app.discover.view.DimensionUtils

class ReceiptItemView(val activity: ContactUsActivity, context: Context) : ConstraintLayout(context) {

    val binding: ContactUsReceiptItemBinding = run {
        // Inflated with attachToRoot false and then added by hand, so the inflated root becomes a
        // child of this view.
        val view = activity.layoutInflater.inflate(R.layout.contact_us_receipt_item, this, false)
        addView(view)

        // Look up the child views, reporting the first one that is missing
        var id = R.id.ivLogo
        val logo = ViewBindings.findChildViewById(view, id) as ImageView?
        if (logo != null) {
            id = R.id.tvOrderDate
            val orderDate = ViewBindings.findChildViewById(view, id) as TextView?
            if (orderDate != null) {
                id = R.id.tvStoreName
                val storeName = ViewBindings.findChildViewById(view, id) as TextView?
                if (storeName != null) {
                    return@run ContactUsReceiptItemBinding(logo, orderDate, storeName)
                }
            }
        }
        // id still holds the last lookup made, which is the first missing view; e.g. if
        // tvOrderDate is absent the message names tvOrderDate.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    fun bindOrder(order: Order, clickable: Boolean) {
        // Manufacturer orders show the item name and use the store logo, falling back to the item
        // logo. Other orders show store and branch with the store logo, if any.
        if(order.orderType == OrderType.MANUFACTURER) {
            binding.tvStoreName.setText(order.itemName)
            DimensionUtils.loadImage(order.storeLogo?.currentUrl ?: order.itemLogo?.currentUrl, binding.ivLogo)
        } else {
            binding.tvStoreName.setText(order.storeNameAndBranch)
            DimensionUtils.loadImage(order.storeLogo?.currentUrl, binding.ivLogo)
        }

        // If timeOfPurchase cannot be parsed, the raw string is shown instead and the exception is
        // logged, so a bad date does not stop binding.
        try {
            binding.tvOrderDate.setText(DateFormatter.formatDate(getContext(), order.timeOfPurchase))
        } catch(e: ParseException) {
            binding.tvOrderDate.setText(order.timeOfPurchase)
            DimensionUtils.logException(null, e)
        }

        // The listener is set only when clickable is true; ContactUsAdapter always passes true.
        if(clickable) setOnClickListener(ViewClickListener(activity, 3, order))
    }
}
