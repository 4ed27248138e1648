/*
 * Destination that carries a SupportRequest as its data payload.
 */
package app.navigation.destination

import app.support.SupportRequest

class DataDestination(
        val data: SupportRequest
): Destination()
