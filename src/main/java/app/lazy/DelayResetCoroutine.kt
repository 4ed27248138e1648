/*
 * Resumable state machine that moves an ItemPlacement's animatedOffset straight to its
 * targetOffset with no animation spec, then sets inProgress to false. Label 0 switches label to 1
 * before the suspending call, so a resume after suspension skips straight to the reset.
 */
package app.lazy

import kotlin.Unit

class DelayResetCoroutine(@JvmField val stage: ItemPlacement, completion: ym.f_2?
) : an.i_2(2, completion), Function2<pn.d0_2?, ym.f_2?, Any?> {
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: ym.f_2?): ym.f_2? {
        return DelayResetCoroutine(stage, completion)
    }

    override fun invoke(p1: pn.d0_2?, p2: ym.f_2?): Any? {
        return (create(p1, p2) as DelayResetCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val COROUTINE_SUSPENDED: Any = zm.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                me.n0_2.F(`$result`)
                val animatable = stage.animatedOffset
                val target = stage.targetOffset
                val offset = h2.g_2(target)
                label = 1
                if (animatable.d(offset, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                me.n0_2.F(`$result`)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached both when the call returned without suspending and after a resume with label 1.
        stage.inProgress.value = false
        return Unit
    }

}
