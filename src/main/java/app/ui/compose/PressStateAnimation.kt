/*
 * Animates a ripple radius toward rippleRadius as a resumable state machine: invoke builds a fresh
 * copy through create and runs invokeSuspend, whose first pass picks an animation spec and starts
 * the animation, while a resume only rethrows a failed result. The spec comes from
 * interactionSource when one is given, otherwise from the interaction implied by the animatable's
 * current target; with no spec the value snaps.
 */
package app.ui.compose

import app.animation.Animatable
import app.animation.AnimationSpec
import app.concurrent.CoroutineScope
import app.coroutines.Continuation
import app.coroutines.internal.SuspendLambda
import app.coroutines.intrinsics.CoroutineSingletons
import app.geometry.Offset
import app.auth.ResultUtils
import app.store.DragInteraction
import app.store.FocusInteraction
import app.store.HoverInteraction
import app.store.Interaction
import app.store.PressInteraction
import app.unit.RippleConfigValue

class PressStateAnimation(
    val animatable: Animatable,
    val pressConfig: ButtonPressConfig,
    val rippleRadius: Float,
    val interactionSource: Interaction?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun invoke(scope: Any?, completion: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (create(scope as CoroutineScope, completion as Continuation<Any?>) as PressStateAnimation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // label 0 is the first pass and 1 the resume after the animation suspended; any other
        // value throws.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            val currentTarget = (animatable.targetValue.value as RippleConfigValue).radius
            // Recover the previous interaction from the value the animation last aimed at
            val lastInteraction: Any? = if (RippleConfigValue.equals(currentTarget, pressConfig.hover)) {
                PressInteraction(Offset.ZERO)
            } else if (RippleConfigValue.equals(currentTarget, pressConfig.focus)) {
                HoverInteraction()
            } else if (RippleConfigValue.equals(currentTarget, pressConfig.drag)) {
                FocusInteraction()
            } else {
                null
            }

            // label is set to 1 before the suspending call so a resume enters the first branch
            // instead of starting the animation again.
            label = 1
            var spec: AnimationSpec? = null
            if (interactionSource != null) {
                // A non-null source of any other type leaves spec null, and the recovered last
                // interaction is then not consulted.
                if (interactionSource is PressInteraction || interactionSource is DragInteraction || interactionSource is HoverInteraction || interactionSource is FocusInteraction) {
                    spec = ElevationSpecs.incoming
                }
            } else if (lastInteraction != null) {
                // Example: a current target equal to pressConfig.hover yields a PressInteraction
                // above, so the outgoing spec is used.
                if (lastInteraction is PressInteraction || lastInteraction is DragInteraction) {
                    spec = ElevationSpecs.outgoing
                } else if (lastInteraction is HoverInteraction) {
                    spec = ElevationSpecs.hoverOutgoing
                } else if (lastInteraction is FocusInteraction) {
                    spec = ElevationSpecs.outgoing
                }
            }

            // Without a matching spec the value jumps to the target
            val outcome = if (spec != null) {
                Animatable.animateTo(animatable, RippleConfigValue(rippleRadius), spec, this, 12)
            } else {
                animatable.snapTo(RippleConfigValue(rippleRadius), this)
            }
            // A suspended call hands the marker up so the coroutine resumes later with label 1;
            // otherwise the animation finished at once and Unit is returned.
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return PressStateAnimation(animatable, pressConfig, rippleRadius, interactionSource, completion)
    }
}
