/*
 * Sets the state visible at once, then calls onDelayed after 500 ms.
 */
package ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun delayedVisibilityEffect(onDelayed: () -> Unit, visibleState: MutableState<Boolean>) {
    visibleState.value = true
    delay(500)
    onDelayed()
}
