/*
 * Builds and shows a bottom-anchored confirmation popup whose texts and button action depend on an
 * AccountEventType ordinal. showForState inflates the layout, sizes the window through getSize,
 * and fills the title, description lines and positive button for the chosen case. It then wires
 * the button to a PopupButtonClickListener carrying an action id and shows the popup over the
 * activity's content view. The caller sets refundAmount before showForState for the refund texts.
 * It sets onDismissAction for what happens after the button closes the popup.
 */
package account

import android.app.Activity
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import app.activity.base.InjectableActivity
import com.app.tgtg.R
import app.ui.ViewUtils

class ContactUsPopup(activity: InjectableActivity) : PopupWindow() {
    /**
     * Run by PopupButtonClickListener after the popup is dismissed, either at once or after a
     * delay. When it is null, the button only closes the popup.
     */
    var onDismissAction: Runnable? = null
    /**
     * Formatted into the description by String.format in ordinals 2 and 3, so it must be set
     * before showForState is called for those states.
     */
    var refundAmount: Int? = null
    val activity: Activity = activity

    fun showForState(state: AccountEventType) {
        // The layout is inflated with no parent, so each call installs a fresh content view. All
        // the findViewById lookups below work on that new view.
        setContentView(LayoutInflater.from(activity).inflate(R.layout.msg_sent_confirm_email, null))
        val kSize = getSize()
        setHeight(kSize)
        // Width -1 is MATCH_PARENT, and ColorDrawable(-1) is opaque white, since -1 as an ARGB int
        // is 0xFFFFFFFF.
        setWidth(-1)
        setBackgroundDrawable(ColorDrawable(-1))
        setElevation(20.0f)
        setFocusable(false)

        // Branches on the enum ordinal rather than the constant, so reordering AccountEventType
        // changes which texts appear. Ordinal 1 and any ordinal above 5 get the thank-you texts in
        // the else branch.
        when (state.ordinal) {
            // Email-confirmed texts. Action id 0 makes the listener post onDismissAction 100 ms
            // after dismissal.
            0 -> {
                val contentViewForAction = contentView
                (contentViewForAction.findViewById<View>(R.id.title) as TextView).setText(R.string.contact_us_email_confirmed_title)
                (contentViewForAction.findViewById<View>(R.id.description) as TextView).setText(R.string.contact_us_email_confirmed_description)
                (contentViewForAction.findViewById<View>(R.id.btnPositive) as TextView).setText(R.string.contact_us_thanks_for_input_positive_btn)
                ViewUtils.setOnClick(
                    contentViewForAction.findViewById<View>(R.id.btnPositive),
                    PopupButtonClickListener(this, 0)
                )
            }
            // Refund texts with refundAmount in the first description. description2 is made
            // visible for the shared second part. Action ids 1 to 3 run onDismissAction
            // immediately after dismissal.
            2 -> {
                val contentViewForAction = contentView
                (contentViewForAction.findViewById<View>(R.id.title) as TextView).setText(R.string.auto_refund_confirmation_title)
                (contentViewForAction.findViewById<View>(R.id.description) as TextView).setText(
                    activity.getString(R.string.auto_refund_confirmation_description_res_lifted_part_1).format(refundAmount)
                )
                contentViewForAction.findViewById<View>(R.id.description2).visibility = View.VISIBLE
                (contentViewForAction.findViewById<View>(R.id.description2) as TextView).setText(R.string.auto_refund_confirmation_description_part_2)
                (contentViewForAction.findViewById<View>(R.id.btnPositive) as TextView).setText(R.string.auto_refund_confirmation_button)
                ViewUtils.setOnClick(
                    contentViewForAction.findViewById<View>(R.id.btnPositive),
                    PopupButtonClickListener(this, 1)
                )
            }
            // Same layout as ordinal 2, but the first description uses the money-returned format
            // string.
            3 -> {
                val contentViewForAction = contentView
                (contentViewForAction.findViewById<View>(R.id.title) as TextView).setText(R.string.auto_refund_confirmation_title)
                (contentViewForAction.findViewById<View>(R.id.description) as TextView).setText(
                    activity.getString(R.string.auto_refund_confirmation_description_money_returned_part_1).format(refundAmount)
                )
                contentViewForAction.findViewById<View>(R.id.description2).visibility = View.VISIBLE
                (contentViewForAction.findViewById<View>(R.id.description2) as TextView).setText(R.string.auto_refund_confirmation_description_part_2)
                (contentViewForAction.findViewById<View>(R.id.btnPositive) as TextView).setText(R.string.auto_refund_confirmation_button)
                ViewUtils.setOnClick(
                    contentViewForAction.findViewById<View>(R.id.btnPositive),
                    PopupButtonClickListener(this, 2)
                )
            }
            // Voucher text, which takes no amount, so refundAmount is not read here.
            4 -> {
                val contentViewForAction = contentView
                (contentViewForAction.findViewById<View>(R.id.title) as TextView).setText(R.string.auto_refund_confirmation_title)
                (contentViewForAction.findViewById<View>(R.id.description) as TextView).setText(R.string.auto_refund_confirmation_description_voucher_reinstated_part_1)
                contentViewForAction.findViewById<View>(R.id.description2).visibility = View.VISIBLE
                (contentViewForAction.findViewById<View>(R.id.description2) as TextView).setText(R.string.auto_refund_confirmation_description_part_2)
                (contentViewForAction.findViewById<View>(R.id.btnPositive) as TextView).setText(R.string.auto_refund_confirmation_button)
                ViewUtils.setOnClick(
                    contentViewForAction.findViewById<View>(R.id.btnPositive),
                    PopupButtonClickListener(this, 3)
                )
            }
            // Cancelled-order texts use three description lines, so both description2 and
            // description3 are made visible. The button leads to order details through action id
            // 4.
            5 -> {
                val contentViewForAction = contentView
                (contentViewForAction.findViewById<View>(R.id.title) as TextView).setText(R.string.contact_us_cancelled_order_title)
                (contentViewForAction.findViewById<View>(R.id.description) as TextView).setText(R.string.contact_us_cancelled_order_message_part_1)
                (contentViewForAction.findViewById<View>(R.id.description2) as TextView).setText(R.string.contact_us_cancelled_order_message_part_2)
                contentViewForAction.findViewById<View>(R.id.description2).visibility = View.VISIBLE
                (contentViewForAction.findViewById<View>(R.id.description3) as TextView).setText(R.string.contact_us_cancelled_order_message_part_3)
                contentViewForAction.findViewById<View>(R.id.description3).visibility = View.VISIBLE
                (contentViewForAction.findViewById<View>(R.id.btnPositive) as TextView).setText(R.string.contact_us_cancelled_order_btn_see_order_details)
                ViewUtils.setOnClick(
                    contentViewForAction.findViewById<View>(R.id.btnPositive),
                    PopupButtonClickListener(this, 4)
                )
            }
            else -> {
                // Thank-you texts. Action id 5 falls to the listener's else branch, which posts
                // onDismissAction 300 ms after dismissal.
                val contentViewForAction = contentView
                (contentViewForAction.findViewById<View>(R.id.title) as TextView).setText(R.string.contact_us_thanks_for_input_title)
                (contentViewForAction.findViewById<View>(R.id.description) as TextView).setText(R.string.contact_us_thanks_for_input_description)
                (contentViewForAction.findViewById<View>(R.id.btnPositive) as TextView).setText(R.string.contact_us_thanks_for_input_positive_btn)
                ViewUtils.setOnClick(
                    contentViewForAction.findViewById<View>(R.id.btnPositive),
                    PopupButtonClickListener(this, 5)
                )
            }
        }

        // Set before showAtLocation so the slide animation applies when the popup appears.
        setAnimationStyle(R.style.ContactUsPopupAnimationRightToLeft)
        // Anchored to the bottom of the activity's content root with no offset. With height -1 it
        // covers the parent.
        showAtLocation(activity.findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
    }

    // On API 21 the popup height leaves out the status bar; elsewhere it matches the parent
    private fun getSize(): Int {
        val i: Int
        if (Build.VERSION.SDK_INT == 21) {
            val defaultDisplay = activity.windowManager.defaultDisplay
            val point = Point()
            defaultDisplay.getSize(point)
            val dimensionPixelSize: Int
            // Looks up the platform's status_bar_height dimension by name. An identifier of 0
            // means it was not found, so nothing is subtracted.
            val identifier = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            dimensionPixelSize = if (identifier > 0) {
                activity.resources.getDimensionPixelSize(identifier)
            } else {
                0
            }
            // For example, a display 1920 px tall with a 75 px status bar gives a height of 1845.
            i = point.y - dimensionPixelSize
        } else {
            i = -1
        }
        return i
    }

}
