/*
 * Runs as a suspend lambda state machine. invoke builds a fresh copy with create, stores the first
 * argument as scope and starts invokeSuspend. At label 0 it takes the Long from the pointer
 * scope's b.F(), or 0 when b is null, and stores half of its two parts as an offset in
 * offsetState. It then calls x.k2_2 with a w.z_2 start callback and a LambdaDispatch case 0
 * callback, returning COROUTINE_SUSPENDED if that call does. At label 1 it only checks the resumed
 * value and returns Unit.
 */
package app.actions

/**
 * Coroutine body that centres the offset state in the pointer area and then waits for tap gestures.
 */
class OffsetSyncCoroutine(
    @JvmField val offsetState: l0.e1_2<a1.c_2>,
    @JvmField val enabled: Boolean,
    @JvmField val mutex: z.m_2,
    @JvmField val pendingState: l0.e1_2<*>,
    @JvmField val stateA: l0.t2_2<*>,
    @JvmField val stateB: l0.t2_2<*>,
    completion: ym.f_2<Any?>?
) : an.i_2(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    @JvmField
    var scope: Any? = null

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as l1.v_2, p2 as ym.f_2<Any?>) as OffsetSyncCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(value: Any?): Any? {
        val enabledCallback = zm.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            // Any label other than 0 or 1 throws IllegalStateException.
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            me.n0_2.F(value)
        } else {
            me.n0_2.F(value)
            val pointerScope = scope as l1.v_2 as l1.c0_2
            val layoutCoordinates = pointerScope.b
            val sizeState: Long = layoutCoordinates?.F() ?: 0L
            // The high 32 bits and h2.i_2.b(sizeState) are each halved with integer division; for
            // example, 200 and 100 give 100 and 50.
            val center = j1.c_2.a((sizeState shr 32).toInt() / 2, h2.i_2.b(sizeState) / 2)
            val offset = dg.a_2.n((center shr 32).toInt().toFloat(), h2.g_2.b(center).toFloat())
            offsetState.value = a1.c_2(offset)
            val startCallBack = w.z_2(enabled, mutex, pendingState, stateA, null)
            val commitCallback = LambdaDispatch(enabled, stateB, 0)
            // label is set before the call so that a resume takes the label 1 branch instead of
            // repeating the setup.
            label = 1
            val cancellation = x.c1_2(pointerScope)
            val outcome = me.n0_2.i(x.k2_2(pointerScope, startCallBack, commitCallback, cancellation, null), this)
            if (outcome === enabledCallback) {
                return enabledCallback
            }
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: ym.f_2<*>): ym.f_2<Unit> {
        val continuation = OffsetSyncCoroutine(
            offsetState,
            enabled,
            mutex,
            pendingState,
            stateA,
            stateB,
            completion as ym.f_2<Any?>
        )
        continuation.scope = value
        return continuation
    }
}
