/*
 * Keeps a StateHolder advancing one display frame at a time. Each pass wraps the state and an
 * iteration count in a TimeCheckFunction and suspends in withFrameNanos until the next frame. It
 * loops again only while doFrame returns true.
 */
package app.ui.animation

import androidx.compose.runtime.withFrameNanos
import ge.n_2
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import l0.w0_2
import u0.e0_2

/**
 * Runs frame callbacks for as long as the state asks for another frame.
 */
suspend fun CoroutineScope.pollCount(
    state: StateHolder,
    endCondition: Int,
    possibleIterationsWINF: Int,
    possibleIterationsFINITE: Int,
    restartPolling: Job,
) {
    do {
        // The count is chosen again on every frame. In the case mapped to 1,
        // possibleIterationsFINITE takes over as soon as restartPolling is no longer active.
        val actualIters = when (WhenMappings.`$EnumSwitchMapping$0`[w0_2.d(endCondition)]) {
            1 -> if (restartPolling.isActive) possibleIterationsWINF else possibleIterationsFINITE
            else -> possibleIterationsWINF
        }
        val enabled = if (actualIters == Int.MAX_VALUE) {
            val onFrame = TimeCheckFunction(state, actualIters, 0)
            e0_2.q(coroutineContext[n_2.d])
            withFrameNanos(onFrame)
        } else {
            withFrameNanos(TimeCheckFunction(state, actualIters, 1))
        }
    } while (enabled)
}
