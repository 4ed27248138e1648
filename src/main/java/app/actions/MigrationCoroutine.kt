/*
 * Passes this registry and state to CameraAuthResult.migrateState unless skip is true.
 */
package app.actions

import migration.Registry
import state.MutableState

internal suspend fun Registry.migrate(
    mutableState: MutableState,
    skip: Boolean,
) {
    if (!skip) {
        CameraAuthResult.migrateState(this, mutableState)
    }
}
