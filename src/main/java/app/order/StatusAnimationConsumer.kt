/*
 * Action consumer that styles a status text with nextPosition, sets it to nextStatus and fades it
 * in. Mode 0 casts the context to the center panel binding; any other mode casts it to an order
 * status view and uses its tvStatus. The cast throws if the context is the wrong type. The
 * response argument is not read.
 */
package app.order

import app.databinding.CenterPanelBinding
import app.model.mapping.OrderStatusView
import app.ui.applyTextStyle
import app.util.ActionConsumer

class StatusAnimationConsumer(
        private val nextPosition : Int,
        private val mode : Int,
        private val context : Any,
        private val nextStatus : String)
    : ActionConsumer {

    override fun accept(response: Any?) {
        when (mode) {
            0 -> showOnPanel(context as CenterPanelBinding)
            else -> showOnStatusView(context as OrderStatusView)
        }
    }

    fun showOnPanel(context : CenterPanelBinding) {
        context.statusText.run {
            applyTextStyle(nextPosition)
            text = nextStatus
            animate().alpha(1f)
        }
    }

    fun showOnStatusView(context : OrderStatusView) {
        context.binding.tvStatus.applyTextStyle(nextPosition)
        context.binding.tvStatus.run {
            text = nextStatus
            animate().alpha(1f)
        }
    }
}
