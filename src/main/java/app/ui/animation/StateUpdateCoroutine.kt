/*
 * Loads every playback field of a StateHolder. Unless there is no composition or the speed is
 * infinite, it marks the state playing and runs pollCount until frames stop. The playing flag is
 * cleared on every exit path, including cancellation and exceptions.
 */
package app.ui.animation

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import l0.w0_2
import v6.i_2

suspend fun StateHolder.updateState(
    speedMapKeyMin: Int,
    speedMapKeyMax: Int,
    reverseOnRepeat: Boolean,
    initialProgress: Float,
    prevComp: i_2?,
    initialProgressForInfiniteAnimation: Float,
    useCache: Boolean,
    progressJumpDirectly: Boolean,
    endCondition: Int,
) {
    setIteration(speedMapKeyMin)
    iterationsState.value = speedMapKeyMax
    reverseOnRepeatState.value = reverseOnRepeat
    speedState.value = initialProgress
    clipState.value = null
    compositionState.value = prevComp
    updateOffset(initialProgressForInfiniteAnimation)
    frameRateState.value = useCache
    if (!progressJumpDirectly) lastFrameTimeState.value = Long.MIN_VALUE

    if (prevComp == null) {
        setPlaying(false)
        return
    }

    // An infinite speed skips polling: the offset jumps straight to endProgress() and the
    // iteration jumps to speedMapKeyMax.
    if (initialProgress.isInfinite()) {
        updateOffset(endProgress())
        setPlaying(false)
        setIteration(speedMapKeyMax)
        return
    }
    setPlaying(true)

    try {
        val context = when (w0_2.d(endCondition)) {
            0 -> EmptyCoroutineContext
            1 -> NonCancellable
            else -> throw NoWhenBranchMatchedException()
        }
        // Read before withContext, because inside NonCancellable the job element is NonCancellable
        // itself, which always reports active.
        val parentJob = coroutineContext.job
        withContext(context) {
            pollCount(this@updateState, endCondition, speedMapKeyMax, speedMapKeyMin, parentJob)
        }
        // Under NonCancellable the polling can run to its end after the caller was cancelled; this
        // rethrows that cancellation once it returns.
        coroutineContext.ensureActive()
    } finally {
        setPlaying(false)
    }
}
