/*
 * Registers the request on this registry and adds no logic of its own.
 */
package app.actions

import migration.Registry
import migration.Request

internal suspend fun Registry.updateStore(
    request: Request,
) {
    register(request)
}
