/*
 * Payment event carrying the SatispayPayload that a Satispay payment goes on with.
 */
package app.checkout.model

import com.app.tgtg.model.remote.order.SatispayPayload
import kotlinx.serialization.Serializable

@Serializable
class SatispayEvent(val payload: SatispayPayload) : PaymentEvent()
