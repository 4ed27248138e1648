/*
 * Collects the repository's unauthorized-event flow, passing each value to an UnauthorizedHandler.
 */
package app.tracking

import app.tracking.UserRepository

class UnauthorizedCollector(private val service: UserRepository) {
    suspend fun collect() {
        service.sessionEvents.unauthorizedEvents.collect(UnauthorizedHandler(service))
    }
}
