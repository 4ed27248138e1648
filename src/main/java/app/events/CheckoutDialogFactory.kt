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

    /**
     * The item page's entry points (ItemSelectionCallback's launchPao, onPbWallet, onGoogle): the
     * same sheet, started from [source]; the sheet picks the payment method itself, so the flash
     * bag flag has no argument of its own.
     */
    @JvmStatic
    fun newInstance(item: Item, source: String?, returnUrl: String, isFlashBag: Boolean): EmbeddedCheckoutFragment =
        newInstance(item, source, returnUrl, null)

    @JvmStatic
    fun newPbWalletInstance(item: Item, source: String?, returnUrl: String): EmbeddedCheckoutFragment =
        newInstance(item, source, returnUrl, null)

    @JvmStatic
    fun newGoogleInstance(item: Item, source: String?, returnUrl: String): EmbeddedCheckoutFragment =
        newInstance(item, source, returnUrl, null)

    /**
     * The marketplace page's entry points (showCheckoutDialog, showCheckoutSheet, showCheckout):
     * the same sheet; it shows its own errors, so the message is not an argument.
     */
    @JvmStatic
    fun newCheckoutDialog(item: Item, errorMessage: String?, returnUrl: String): EmbeddedCheckoutFragment =
        newInstance(item, null, returnUrl, null)

    @JvmStatic
    fun newCheckoutSheet(item: Item, errorMessage: String?, returnUrl: String): EmbeddedCheckoutFragment =
        newInstance(item, null, returnUrl, null)

    @JvmStatic
    fun newCheckout(item: Item, errorMessage: String?, returnUrl: String, isSellerFeatureEnabled: Boolean): EmbeddedCheckoutFragment =
        newInstance(item, null, returnUrl, null)
}
