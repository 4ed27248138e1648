package app.events

import android.os.Bundle
import app.checkout.EmbeddedCheckoutFragment
import com.app.tgtg.model.remote.item.response.Item

/**
 * Builds the checkout sheet that the item, marketplace and donation screens show under the tag
 * "CHECKOUT": an EmbeddedCheckoutFragment with the arguments it reads (the item, where the
 * purchase started, "donation" for a donation, and the payment return URL).
 */
object CheckoutDialogFactory {
    @JvmStatic
    fun newInstance(item: Item?, enterFrom: String?, returnUrl: String, fillerType: String?): EmbeddedCheckoutFragment =
        EmbeddedCheckoutFragment().apply {
            arguments = Bundle().apply {
                putParcelable("item", item)
                putString("enter_from", enterFrom)
                putString("return_url", returnUrl)
                putString("fillerType", fillerType)
            }
        }
}
