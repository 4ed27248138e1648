/*
 * Click handler for the item view screen whose kind selects the action: showing system bars, going
 * back, launching the item action, sharing the item link, or opening the checkout dialog; any
 * other kind shows system bars only when the item has dynamic price info.
 */
package app.itemview

import android.content.Intent
import android.view.View
import app.checkout.EmbeddedCheckoutFragment as CheckoutFragment2
import app.discover.view.dp
import app.events.CheckoutDialogFactory
import com.app.tgtg.activities.itemview.ItemViewActivity

class ItemViewClickListener(val activity: ItemViewActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.setSystemBarsVisible(true)
            1 -> {
                activity.viewModel.loadingLiveData.value = false
                activity.onBackPressedDispatcher.onBackPressed()
            }
            2 -> activity.launchItemAction()
            3 -> {
                // Nothing happens if no item is loaded yet.
                val item = activity.viewModel.item.value ?: return
                val mediaSize = 48.dp()
                val caption = 10.dp()
                val text = "https://share.example/item/${item.information.itemId}/"
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.TEXT", text)
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // The chooser lets the user pick which app receives the plain-text link; its title
                // is empty.
                activity.startActivity(Intent.createChooser(intent, ""))
            }
            4 -> {
                activity.viewModel.hasTrackedImpression = false
                activity.trackItemView("Pre_Purchase_Popup")
                val step = CheckoutFragment2.STEP_NONE
                // item.value!! throws if no item is loaded, unlike kind 3, which returns quietly;
                // the entry source and filler type come from the saved state and may be null.
                val fragment = CheckoutDialogFactory.newInstance(
                    activity.viewModel.item.value!!,
                    activity.viewModel.savedStateHandle.get("enter_from"),
                    "adyencheckout://com.app.tgtg.itemview",
                    activity.viewModel.savedStateHandle.get("fillerType")
                )
                fragment.show(activity.supportFragmentManager, "CHECKOUT")
            }
            else -> {
                val dynamicPriceInfo = activity.viewModel.item.value?.information?.dynamicPriceInfo
                if (dynamicPriceInfo != null) {
                    activity.setSystemBarsVisible(true)
                }
            }
        }
    }
}
