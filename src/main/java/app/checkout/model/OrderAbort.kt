/*
 * Ends the order with its abort state, which may be null.
 */
package app.checkout.model

import com.app.tgtg.model.remote.order.AbortState
import kotlinx.serialization.Serializable

@Serializable
class OrderAbort(val abortState: AbortState?) : PaymentEvent()
