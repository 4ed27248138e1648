/*
 * Brings a StateHolder in line with new playback inputs. When playback restarts, it first stops
 * the state and snaps progress back to its start; if playback is requested, it then begins a fresh
 * run through updateState. Both writes go through holder.mutex at default priority, and state must
 * be a StateHolder or the casts throw.
 */
package app.ui.animation

import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import v6.i_2

suspend fun CoroutineScope.syncState(
    startWithAnimation: Boolean,
    animationEnd: Boolean,
    state: AnimationState,
    prevContent: i_2?,
    iterations: Int,
    reverseOnRepeat: Boolean,
    initialProgress: Float,
    initialProgressForInfiniteAnimation: Int,
    forceCompositionEnqueue: Boolean,
    isAnimationEndedOnce: MutableState<Boolean>
) {
    val priority = MutatePriority.Default
    // Reset progress to the start (or the end when playing backwards) before playing again
    if (startWithAnimation && !isAnimationEndedOnce.value && animationEnd) {
        val holder = state as StateHolder
        val prevComp = holder.compositionState.value
        holder.stop()

        val currentVal = holder.speed()
        // Both halves of the test reduce to a negative speed, whatever the composition. Speed -1
        // restarts at progress 1 and speed 2 at progress 0.
        val progress = if (currentVal < 0f && prevComp == null ||
            (prevComp != null && currentVal < 0f)
        ) {
            1f
        } else {
            0f
        }
        val currComp = holder.compositionState.value
        val noSpeedChange = progress == holder.progress()

        holder.mutex.mutate(priority) {
            holder.snapState(currComp, progress, 1, !noSpeedChange)
        }
    }
    // Any call with startWithAnimation true blocks the reset on the next call. The reset can run
    // again only after a call made with startWithAnimation false.
    isAnimationEndedOnce.value = startWithAnimation

    if (!startWithAnimation) return
    val holder = state as StateHolder
    val progress = holder.progress()
    val iteration = holder.iteration()
    holder.mutex.mutate(priority) {
        // The current progress goes into the offset slot and initialProgress becomes the speed.
        // The Int initialProgressForInfiniteAnimation becomes the endCondition that picks the
        // coroutine context, and false here always resets lastFrameTimeState.
        holder.updateState(
            iteration,
            iterations,
            reverseOnRepeat,
            initialProgress,
            prevContent,
            progress,
            forceCompositionEnqueue,
            false,
            initialProgressForInfiniteAnimation
        )
    }
}
