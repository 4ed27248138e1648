/*
 * Supplies a new, empty EventChannel each time it is invoked.
 */
package app.checkout2

import event.EventChannel

internal object CheckoutStateFactory : () -> EventChannel<Any?> {
    override fun invoke(): EventChannel<Any?> {
        return EventChannel()
    }
}
