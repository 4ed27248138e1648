/*
 * Dispatches one callback type by caseId. Cases 0 and 1 take an Animation, case 4 takes a
 * Throwable, and every other id takes a View. Click cases lead to cancel or the who-is-collecting
 * popup (2 and 3), back navigation (5), or collapsing the sheet with an optional loyalty dialog
 * (6); any other id fades out the order info and redeemer views. Errors are mapped from API status
 * codes to toasts.
 */
package app.order

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.widget.Toast
import animation.AnimatorCallbacks
import app.network.ApiError
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

// One callback class shared by several order screen actions; caseId picks the action.
internal class OrderActionHandler(
    private val orderActivity: OrderActivity,
    private val caseId: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(caseId){
            // The cast runs before any handler, so an argument of the wrong type for the case
            // throws ClassCastException here.
            0 -> handleAnimation(p1 as Animation)
            1 -> handleAnimation(p1 as Animation)
            2 -> handleClick(p1 as View)
            3 -> handleClick(p1 as View)
            4 -> handleError(p1 as Throwable)
            5 -> handleClick(p1 as View)
            6 -> handleClick(p1 as View)
            else -> handleClick(p1 as View)
        }
    }

    private fun handleClick(view: View) {
        when(caseId){
            2 -> {
                if (!orderActivity.viewModel.isCharityOrder ()) {
                    OrderActivity.fadeOutAndCancel (orderActivity)
                } else {
                    OrderActivity.showWhoIsCollectingPopup (orderActivity)
                }
            }
            3 -> {
                if (!orderActivity.viewModel.isCharityOrder ()) {
                    OrderActivity.fadeOutAndCancel (orderActivity)
                } else {
                    OrderActivity.showWhoIsCollectingPopup (orderActivity)
                }
            }
            5 -> {
                orderActivity.onBackPressedDispatcher.onBackPressed()
            }
            6 -> {
                orderActivity.collapseBottomSheet()
                if (orderActivity.viewModel.shouldShowLoyaltyPrompt()) {
                    OrderActivity.showLoyaltyCardDialog (orderActivity)
                }
            }
            else -> {
                // Reached for case 7 and any unlisted id. Both views fade over 250 ms, the
                // redeemer's animation end runs OrderConsumer case 5, and OrderRunnable case 4 is
                // posted 500 ms after the click.
                orderActivity.binding.orderBottomSheet.orderInfoView.animate().alpha(0.0F).setDuration(250L).start()
                orderActivity.binding.orderBottomSheet.orderRedeemer.animate().alpha(0.0F).setDuration(250L).setListener(AnimatorCallbacks().apply { onEnd = OrderConsumer(orderActivity, 5) }).start()
                Handler(Looper.getMainLooper()).postDelayed(OrderRunnable (orderActivity, 4), 500L)
            }
        }
    }

    private fun handleAnimation(animation: Animation) {
        when(caseId) {
            0 -> {
                orderActivity.binding.orderBottomSheet.orderBottomSheet.visibility = View.VISIBLE
            }
            else -> {
                orderActivity.binding.orderBottomSheet.orderBottomSheet.height
            }
        }
    }

    private fun handleError(e: Throwable) {
        // Only an ApiError carries a status code; any other throwable gives null and lands in the
        // generic branch.
        val code = if (e is ApiError) {
            e.statusCode
        } else {
            null
        }
        when (code) {
            "ORDER_NOT_REDEEMABLE" -> {
                // This branch resets the redeemer to zero but does not hide the tracker, unlike
                // the two branches below.
                orderActivity.binding.orderBottomSheet.orderRedeemer.setProgress(0)
                Toast.makeText(
                    orderActivity, orderActivity.getString(
                        R.string.generic_err_undefined_error
                    ), Toast.LENGTH_LONG
                ).show()
            }

            "CANCEL_FAILED_DEADLINE_EXCEEDED", "CANCEL_FAILED_ALREADY_CANCELLED", "CANCEL_FAILED_ALREADY_REDEEMED" -> {
                orderActivity.tracker.hide()
                // Deadline exceeded is the fallback, and only its own code reaches it, because the
                // outer branch admits just these three codes.
                val resource = when (code) {
                    "CANCEL_FAILED_ALREADY_REDEEMED" -> R.string.cancel_order_error_already_redeemed
                    "CANCEL_FAILED_ALREADY_CANCELLED" -> R.string.cancel_order_error_already_cancelled
                    else -> R.string.cancel_order_error_deadline_exceeded
                }

                Toast.makeText(orderActivity, orderActivity.getString(resource), Toast.LENGTH_LONG)
                    .show()
            }

            else -> {
                orderActivity.tracker.hide()
                // Unknown errors both hide the tracker and reset the redeemer before the generic
                // toast.
                orderActivity.binding.orderBottomSheet.orderRedeemer.setProgress(0)
                Toast.makeText(
                    orderActivity,
                    orderActivity.getString(R.string.generic_err_undefined_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
