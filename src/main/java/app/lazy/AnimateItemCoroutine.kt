/*
 * Runs as a resumable state machine that moves one ItemPlacement's animatedOffset toward its
 * targetOffset and then sets inProgress back to false. The first invocation picks an animation
 * spec, sets label to 1 and makes the suspending call. If that call suspends, a later resume
 * re-enters with label 1 and falls through to the reset.
 */
package app.lazy

import java.util.concurrent.CancellationException
import kotlin.Unit
import v.u0_2

class AnimateItemCoroutine(
    @JvmField val stage: ItemPlacement, @JvmField val animationSpec: v.b0_2?, completion: ym.f_2?
) : an.i_2(2, completion), Function2<pn.d0_2?, ym.f_2?, Any?> {
    @JvmField
    var label = 0

    /**
     * Builds a fresh instance for the same placement and spec, so each invoke starts at label 0.
     */
    override fun create(value: Any?, completion: ym.f_2?): ym.f_2? {
        return AnimateItemCoroutine(stage, animationSpec, completion)
    }

    override fun invoke(scope: pn.d0_2?, completion: ym.f_2?): Any? {
        return (create(scope, completion) as AnimateItemCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val COROUTINE_SUSPENDED: Any = zm.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                me.n0_2.F(result)
                // The running flag is read before the call, so the spec choice below sees the
                // state at launch.
                val running = stage.animatedOffset.d.value as Boolean
                // While an animation is already running, only u0_2 specs are kept; others fall back to the default.
                val spec = if (running && animationSpec !is u0_2) ItemAnimationDefaults.spec else animationSpec
                try {
                    val animatable = stage.animatedOffset
                    val targetOffset = stage.targetOffset
                    val target = h2.g_2(targetOffset)
                    label = 1
                    if (v.d_2.b(animatable, target, spec, this, 12) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } catch (_: CancellationException) {
                    // On cancellation it returns at once, without reaching the reset of inProgress
                    // below.
                    return Unit
                }
            }
            1 -> {
                try {
                    me.n0_2.F(result)
                } catch (_: CancellationException) {
                    return Unit
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            stage.inProgress.value = false
        } catch (_: CancellationException) {
        }
        return Unit
    }
}
