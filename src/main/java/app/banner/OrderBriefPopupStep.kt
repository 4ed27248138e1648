/*
 * Banner state tied to one brief order, with priority 3, that stays active until deactivated and
 * cannot be dismissed. Callers set activity and onNegative before calling showConfirmationPopup,
 * which builds a confirmation popup and keeps it in popupWindow. onHide dismisses that popup if it
 * is still on screen.
 */
package app.banner

import android.app.Activity
import android.widget.PopupWindow
import app.checkout3.ConfirmPopupBuilder
import app.databinding.MainActivityBinding
import app.image.loader.ActionDispatcher
import com.app.tgtg.R
import com.app.tgtg.model.remote.brief.BriefOrder

class OrderBriefPopupStep(val briefOrder: BriefOrder) : BannerState() {

    var popupWindow: PopupWindow? = null
    var activity: Activity? = null
    var onPositive: (() -> Any?)? = null
    var onNegative: (() -> Unit)? = null

    private val stepId = 3
    var enabled = true

    override val priority: Int get() = stepId

    override val isActive: Boolean get() = enabled

    override val isDismissible: Boolean get() = false

    override fun deactivate() {
        enabled = false
    }

    override fun onShow(mainViewBinding: MainActivityBinding) {}

    override fun onHide(mainViewBinding: MainActivityBinding) {
        // A null popupWindow, or one already closed, is left alone.
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }

    fun showConfirmationPopup(title: String, description: String) {
        // popupWindow is reassigned on every call; with onNegative null, nothing is built or shown
        // and popupWindow becomes null.
        popupWindow = onNegative?.let { onClose ->
            ConfirmPopupBuilder(activity).apply {
                this.title = title
                this.description = description
                this.setPositiveTextRes(R.string.collection_changed_primary_action_see_details)
                // The helper text stays null when activity is null.
                this.helperText = activity?.resources?.getString(
                    R.string.collection_changed_popup_title_email_confirmation
                )
                this.onPositiveClick = ActionDispatcher(16, this@OrderBriefPopupStep)
                this.setNegativeTextRes(R.string.collection_changed_secondary_action_close)
                // The close button runs the onNegative value captured at call time, so reassigning
                // onNegative later does not affect a popup that is already shown.
                this.onNegativeClick = onClose
                this.useFadeAnimation = true
                this.focusable = true
            }.show()
        }
    }
}
