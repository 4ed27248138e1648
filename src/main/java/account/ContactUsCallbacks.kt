/*
 * Single callback type for the contact-us screen, whose kind picks which action runs on the value
 * passed in. Most kinds take a clicked View and open a selection dialog, pick an image, submit, go
 * back or cancel the dialog; others take edited text, a loading flag, an error, a state, a topic
 * or a support response. Several kinds build ConfirmPopupBuilder popups, and the response kind
 * decides between a duplicate-request prompt, a cancelled-order popup and the normal response
 * handling.
 */
package account

import android.text.Editable
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import app.checkout3.ConfirmPopupBuilder
import app.actions.DispatchLambda
import app.discover.view.DimensionUtils

class ContactUsCallbacks(val activity: ContactUsActivity, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(injectable: Any?) {
        when (kind) {
            0 -> {
                // The cast only checks the argument type; the view itself is not used.
                injectable as View
                val topicCount =
                    activity.viewModel.contactReason?.topics?.size
                // The topic dialog opens only when there is a choice; with one topic, a click does
                // nothing.
                if (topicCount!! > 1) activity.showSelectionDialog(R.string.contact_us_topic_spinner_title, 2)
            }
            1 -> {
                injectable as View
                activity.showSelectionDialog(R.string.contact_us_order_spinner_title, 3)
            }
            2 -> {
                injectable as View
                activity.pickImage()
            }
            3 -> {
                injectable as View
                ContactUsActivity.submit(activity, false)
            }
            4 -> {
                injectable as View
                activity.onBackPressedDispatcher.onBackPressed()
            }
            5 -> {
                val s = (injectable as Editable).toString()
                // The message is trimmed before it reaches the activity, so whitespace-only text
                // arrives empty.
                activity.onMessageTextChanged(s.trim())
            }
            6 -> {
                injectable as View
                activity.showSelectionDialog(R.string.contact_us_reason_spinner_title, 1)
            }
            7 -> {
                val toggle = injectable as Boolean
                // Submit is disabled for as long as loading is shown and re-enabled when loading
                // is hidden.
                if (toggle) {
                    activity.showLoading()
                    activity.setSubmitEnabled(false)
                } else {
                    activity.hideLoading()
                    activity.setSubmitEnabled(true)
                }
            }
            8 -> DimensionUtils.showError(activity, injectable as Throwable)
            9 -> {
                val state = injectable as AccountEventType
                activity.renderState(state)
            }
            10 -> {
                // The Boolean value is not read; any emission shows the attachment-too-big popup.
                injectable as Boolean
                val builder = ConfirmPopupBuilder(activity)
                builder.setTitleRes(R.string.contact_us_error_submit_invalid_attachment)
                builder.setDescriptionRes(R.string.contact_us_error_submit_failure_files_too_big)
                builder.setPositiveTextRes(R.string.contact_us_error_submit_popup_okay_btn)
                builder.show()
            }
            11 -> {
                val toggle = injectable as Boolean
                if (toggle) {
                    activity.close()
                }
            }
            12 -> {
                val topic = injectable as OrderActionType
                activity.hideLoading()
                val builder = ConfirmPopupBuilder(activity)
                builder.setTitleRes(R.string.contact_us_wrong_topic_title)
                builder.setDescriptionRes(
                    if (topic == OrderActionType.CANCEL_ORDER) {
                        R.string.contact_us_wrong_topic_cancel_order_description
                    } else {
                        R.string.contact_us_wrong_topic_missed_collection_description
                    }
                )
                builder.setPositiveTextRes(R.string.contact_us_wrong_topic_positive_btn)
                builder.onPositiveClick = ContactUsActionLambda(activity, 5)
                builder.show()
            }
            13 -> {
                val response = injectable as ConsumerSupportResponse
                val supportRequestState = response.supportRequestState
                // A duplicate-request prompt needs both this state and a request id; the state
                // without an id falls through to normal handling like any other response.
                if (supportRequestState == "AUTO_REFUND_EXISTING_REQUESTS_FOR_RECEIPT_WAIT") {
                    val supportRequestId = response.supportRequestId
                    if (supportRequestId != null) {
                        activity.hideLoading()
                        val builder = ConfirmPopupBuilder(activity)
                        builder.setTitleRes(R.string.contact_us_duplicate_message_title)
                        builder.setDescriptionRes(R.string.contact_us_duplicate_message_description)
                        builder.setPositiveTextRes(R.string.contact_us_duplicate_message_positive_btn)
                        // The positive action receives the existing request id; the negative one
                        // runs ContactUsActionLambda kind 3.
                        builder.onPositiveClick = DispatchLambda(activity, 23, supportRequestId)
                        builder.setNegativeTextRes(R.string.contact_us_duplicate_message_negative_btn)
                        builder.onNegativeClick = ContactUsActionLambda(activity, 3)
                        builder.show()
                    } else {
                        ContactUsActivity.handleSupportResponse(activity, response)
                    }
                } else {
                    if(supportRequestState == "ORDER_CANCELLED") {
                        val value = activity.popup
                        // The dismiss action is set before the popup is shown, so dismissing the
                        // cancelled popup runs ContactUsRunnable kind 1.
                        value.onDismissAction = ContactUsRunnable(activity, 1)
                        activity.popup.showForState(AccountEventType.CANCELLED)
                    } else {
                        ContactUsActivity.handleSupportResponse(activity, response)
                    }

                }
            }
            else -> {
                // Any kind above 13 cancels the current dialog.
                injectable as View
                activity.dialog.cancel()
            }
        }
    }
}
