/*
 * Handles hidden-stores screen actions, chosen by a kind code fixed at construction. Kind 0 asks
 * the user to confirm removing the tapped Item's store, and kind 1 opens that item's page. Any
 * other kind ignores its argument and acts as a back press.
 */
package solbenia

import android.os.Bundle
import callbacks.ActionConsumer
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.model.remote.item.response.Item
import app.checkout3.ConfirmPopupBuilder
import event.ActivityLaunchEvent
import app.actions.DispatchLambda

class SolbeNiaAction(
    private val activity: HiddenStoresActivity,
    private val kind: Int
) : ActionConsumer {
    override fun accept(obj: Any?) {
        when (kind) {
            0 -> {
                // Ask for confirmation before removing the store from the hidden list
                val item = obj as Item
                val showPopup = ConfirmPopupBuilder(activity)
                showPopup.setTitleRes(R.string.hidden_stores_remove_popup)
                showPopup.setPositiveTextRes(R.string.hidden_stores_remove_popup_yes)
                showPopup.setPositiveBackgroundRes(R.drawable.button_primary_warning_bg_states)
                // Only the positive button gets a handler: a DispatchLambda built from the
                // activity, code 24 and the item, so the negative button or dismissal runs nothing
                // here.
                showPopup.onPositiveClick = DispatchLambda(activity, 24, item)
                showPopup.setNegativeTextRes(R.string.hidden_stores_remove_popup_no)
                showPopup.show()
            }
            1 -> {
                // Open the item page
                val item = obj as Item
                val viewModel = activity.viewModel
                // The bundle carries both the whole item as a parcelable and its item id as a
                // separate string.
                val bundle = Bundle().apply {
                    putParcelable("item", item)
                    putString("item_id", item.information.itemId)
                }
                // The launch is only requested by setting the event; assigning value directly must
                // happen on the main thread.
                viewModel.navigationEvent.value = (ActivityLaunchEvent(ItemViewActivity::class.java, bundle))
            }
            else -> {
                // Every kind other than 0 and 1 lands here, whatever obj is.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
