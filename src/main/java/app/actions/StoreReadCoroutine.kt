/*
 * Passes this registry and the given state to CameraAuthResult.readState, with no skip check.
 */
package app.actions

import migration.Registry
import state.MutableState

internal suspend fun Registry.readStore(
    mutableState: MutableState,
) {
    CameraAuthResult.readState(this, mutableState)
}
