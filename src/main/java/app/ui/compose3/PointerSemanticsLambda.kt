/*
 * A one-argument lambda with two bodies, chosen by which constructor built it. The pager
 * constructor sets kind 1; given a semantics configuration, it registers two actions built by
 * d0.r_2 from the pager state and scope. The other constructor sets kind 0 and handles pointer
 * events: unless j1.c_2.p returns true for the event, it reads a delta, calls a() on the event and
 * sends a HandlerInstaller carrying the delta to the channel.
 */
package app.ui.compose3

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PointerSemanticsLambda : Lambda<Any?>, Function1<Any?, Any?> {

    val kind: Int

    constructor(alternate: Boolean, pagerState: d0.z_2, scope: pn.d0_2) : super(1) {
        this.kind = 1
        this.alternate = alternate
        this.receiver = pagerState
        this.context = scope
    }

    constructor(receiver: Any?, channel: rn.i_2, alternate: Boolean) : super(1) {
        this.kind = 0
        this.receiver = receiver
        this.context = channel
        this.alternate = alternate
    }
    val context: Any?
    val alternate: Boolean
    val receiver: Any?

    override fun invoke(p1: Any?): Any? = when (kind) {
        1 -> {
            val semantics = p1 as t1.s_2
            if (alternate) {
                val pagerState = receiver as d0.z_2
                val scope = context as pn.d0_2
                // With alternate set, codes 0 and 1 go under keys q and s; otherwise codes 2 and 3
                // go under keys r and t.
                val firstAction = d0.r_2(pagerState, scope, 0)
                val firstKey = t1.g_2.q
                val firstEntry = t1.a_2(null, firstAction)
                val config = semantics as t1.h_2
                config.d(firstKey, firstEntry)
                val secondAction = d0.r_2(pagerState, scope, 1)
                config.d(t1.g_2.s, t1.a_2(null, secondAction))
            } else {
                val pagerState = receiver as d0.z_2
                val scope = context as pn.d0_2
                val firstAction = d0.r_2(pagerState, scope, 2)
                val firstKey = t1.g_2.r
                val firstEntry = t1.a_2(null, firstAction)
                val config = semantics as t1.h_2
                config.d(firstKey, firstEntry)
                val secondAction = d0.r_2(pagerState, scope, 3)
                config.d(t1.g_2.t, t1.a_2(null, secondAction))
            }
            Unit
        }
        else -> {
            val event = p1 as l1.p_2
            pn.g0_2.y(receiver as m1.d_2, event)
            // Events for which j1.c_2.p returns true are left as they are, and nothing is sent for
            // them.
            if (!j1.c_2.p(event)) {
                val delta: Long = j1.c_2.Q(event, false)
                event.a()
                // The delta is negated when [alternate] is set.
                (context as rn.s_2).j(HandlerInstaller(if (alternate) a1.c_2.i(-1.0f, delta) else delta))
            }
            Unit
        }
    }
}
