package state

import app.checkout2.CheckoutStateFactory
import event.EventChannel

/**
 * The checkout screen's state channels, by name; each one is built by [CheckoutStateFactory], so
 * every channel is a new, separate one.
 */
object StateKey {
    val ADDRESS: () -> EventChannel<Any?> = CheckoutStateFactory
    val CARD: () -> EventChannel<Any?> = CheckoutStateFactory
    val ERROR: () -> EventChannel<Any?> = CheckoutStateFactory
    val ORDER: () -> EventChannel<Any?> = CheckoutStateFactory
    val PAYMENT: () -> EventChannel<Any?> = CheckoutStateFactory
    val PRICE: () -> EventChannel<Any?> = CheckoutStateFactory
    val SUBMIT_ENABLED: () -> EventChannel<Any?> = CheckoutStateFactory
    val TIMEOUT: () -> EventChannel<Any?> = CheckoutStateFactory
    val VOUCHER: () -> EventChannel<Any?> = CheckoutStateFactory
}
