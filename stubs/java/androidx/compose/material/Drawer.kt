// Stand-in for androidx.compose.material's drawer state (Compose Material is not served by the
// registry here): DrawerValue and DrawerState with the members that app.actions.DispatchLambda and
// DispatchingLambda call. The state holds its value; close() moves it to Closed.
package androidx.compose.material

import androidx.compose.runtime.mutableStateOf

enum class DrawerValue { Closed, Open }

class DrawerState(initialValue: DrawerValue, val confirmStateChange: (DrawerValue) -> Boolean = { true }) {
    private val state = mutableStateOf(initialValue)

    val currentValue: DrawerValue get() = state.value

    val isOpen: Boolean get() = currentValue == DrawerValue.Open

    suspend fun close() {
        state.value = DrawerValue.Closed
    }
}
