/*
 * Animates a float from 0 to target with the given spec and turns each animation frame into a drag
 * on the coroutine scope bound by create. create copies the captured target, spec and shared
 * lastValue into a fresh instance holding the scope, and invoke runs that instance at once.
 * invokeSuspend is a two-state machine: label 0 starts the animation through vo.a_2.c, and label 1
 * is the resume after suspension.
 */
package app.ui.compose3

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class AnimateSuspendLambda : an.i_2, Function2<Any?, Any?, Any?> {

    val target: Float
    val animationSpec: v.m_2
    /**
     * Shared with the frame callback built below, which stores in it the last value already turned
     * into a drag.
     */
    val lastValue: Ref.FloatRef
    var scope: Any? = null
    var label: Int = 0

    constructor(target: Float, animationSpec: v.m_2, lastValue: Ref.FloatRef, completion: ym.f_2?) : super(2, completion) {
        this.target = target
        this.animationSpec = animationSpec
        this.lastValue = lastValue
    }

    override fun create(
        p0: Any?,
        p1: ym.f_2
    ): ym.f_2 {
        val lambda = AnimateSuspendLambda(target, animationSpec, lastValue, p1)
        lambda.scope = p0
        return lambda
    }

    override fun invoke(p0: Any?, p1: Any?): Any? {
        return (create(p0 as CRCoroutineScope, p1 as ym.f_2) as AnimateSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(obj: Any?): Any? {
        val coroutineSuspended = zm.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            me.n0_2.F(obj)
        } else {
            me.n0_2.F(obj)
            val dragScope = this.scope as CRCoroutineScope
            val onFrame = ComposeLambda(this.lastValue, 1, dragScope)
            // Label must be 1 before the call, because a resume after suspension re-enters with
            // that label and takes the branch that only calls me.n0_2.F on the result.
            label = 1
            // Animates from 0 to the target, feeding each frame's delta to the drag scope.
            if (vo.a_2.c(0.0f, this.target, 0.0f, this.animationSpec, onFrame, this) === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return Unit
    }
}
