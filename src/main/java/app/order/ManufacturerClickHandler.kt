/*
 * Callback for the manufacturer order screen whose behaviour is fixed by mode. Mode 0 treats the
 * argument as a cancel error and shows a toast, and mode 1 performs a back press. Any other mode
 * treats the argument as a clicked view and opens the help center on the order topic. The casts
 * throw if the caller passes a different type for the chosen mode.
 */
package app.order

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.helpdesk.HelpDeskTopic
import app.helpdesk.TopicType
import app.network.ApiError
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.orderview.ManufacturerOrderActivity
import com.app.tgtg.R

class ManufacturerClickHandler(private val activity : ManufacturerOrderActivity, private val mode: Int) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        when (mode) {
            0 -> showCancelError(response as Throwable)
            1 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> handleClick(response as View)
        }
    }

    private fun showCancelError(throwable : Throwable) {
        // Every branch dismisses the order timer before it picks the message. Only the two
        // cancel-failure ApiError codes get specific text; any other ApiError or throwable gets
        // the generic error.
        val msgRes = if (throwable is ApiError) {
            when (throwable.statusCode) {
                "CANCEL_FAILED_ALREADY_CANCELLED" -> {
                    activity.orderTimer.dismiss()
                    R.string.cancel_order_error_already_cancelled
                }
                "CANCEL_FAILED_DEADLINE_EXCEEDED" -> {
                    activity.orderTimer.dismiss()
                    R.string.cancel_order_error_deadline_exceeded
                }
                else -> {
                    activity.orderTimer.dismiss()
                    R.string.generic_err_undefined_error
                }
            }
        } else {
            activity.orderTimer.dismiss()
            R.string.generic_err_undefined_error
        }
        Toast.makeText(activity, activity.getString(msgRes), Toast.LENGTH_LONG).show()
    }

    fun handleClick(view: View) {
        val topicType = TopicType.ORDER
        val helpDeskTopicList = arrayListOf(activity.analyticsHelper.orderQuestion())
        val order = activity.viewModel.orderLiveData.value
        val helpCenterQuestion = HelpDeskTopic(R.string.helpdesk_topic_my_order, topicType, helpDeskTopicList, order)
        val helpCenterIntent = Intent(activity, HelpCenterActivity::class.java)
        // The topic carries the current order under the helpcenter extra key; that order is null
        // if none has loaded.
        helpCenterIntent.putExtra("helpcenter", helpCenterQuestion)
        activity.startActivity(helpCenterIntent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
