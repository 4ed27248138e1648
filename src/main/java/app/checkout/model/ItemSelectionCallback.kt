package app.checkout.model

import com.app.tgtg.model.remote.item.response.Item

/**
 * What a screen that shows an item does when the user picks how to buy it. The item page opens
 * the checkout for the chosen payment (launchPao, onPbWallet, onGoogle); the marketplace page
 * opens its checkout as a dialog, a sheet or inline (showCheckout*). Each screen overrides its
 * own set; the others do nothing.
 */
interface ItemSelectionCallback {
    fun launchPao(item: Item, source: String?, isFlashBag: Boolean) {}

    fun onPbWallet(item: Item, source: String?) {}

    fun onGoogle(item: Item, source: String?) {}

    fun showCheckoutDialog(item: Item, errorMessage: String?) {}

    fun showCheckoutSheet(item: Item, errorMessage: String?) {}

    fun showCheckout(item: Item, errorMessage: String?, isSellerFeatureEnabled: Boolean) {}
}
