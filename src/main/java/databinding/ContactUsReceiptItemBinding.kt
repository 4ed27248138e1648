package databinding

import android.widget.ImageView
import android.widget.TextView

/**
 * The views of contact_us_receipt_item that ReceiptItemView fills: the store logo, the order date and the store name.
 */
class ContactUsReceiptItemBinding(
    @JvmField val ivLogo: ImageView,
    @JvmField val tvOrderDate: TextView,
    @JvmField val tvStoreName: TextView,
)
