/*
 * Holds scroll position state and forwards scrolling to scrollableState, an x.n_2 built from
 * u.f_2(4, this). a and d read the derived canScrollBackward and canScrollForward states. b, c and
 * e delegate to scrollableState, and c turns any result other than COROUTINE_SUSPENDED into Unit.
 */
package app.actions

/**
 * Scroll state: current value, viewport value, maximum value and the derived scroll-direction flags.
 */
class ScrollStateHolder(initialIndex: Int) : x.v1_2 {
    // Fractional part of the scroll delta not yet applied.
    @JvmField
    var newScrollDelta = 0f

    @JvmField
    val indexState = pn.g0_2.x0(initialIndex, l0.w2_2.a)

    @JvmField
    val offsetState = pn.g0_2.x0(0, l0.w2_2.a)

    @JvmField
    val scrollMutex = z.m_2()

    @JvmField
    val maxValueState = pn.g0_2.x0(Int.MAX_VALUE, l0.w2_2.a)

    @JvmField
    val scrollableState = x.n_2(u.f_2(4, this))

    /**
     * this is passed while construction is still running; property initialisers run in declaration
     * order, so any field declared below is still unset at that point.
     */
    @JvmField
    val canScrollForward = pn.g0_2.T(w.x2_2(this, 3))

    @JvmField
    val canScrollBackward = pn.g0_2.T(w.x2_2(this, 2))

    val index: Int
        get() = (indexState.value as Number).toInt()

    override fun a(): Boolean = canScrollBackward.value as Boolean

    override fun d(): Boolean = canScrollForward.value as Boolean

    override fun b(): Boolean = scrollableState.b()

    override fun c(
        priority: w.e2_2,
        operation: Function2<*, *, *>,
        continuation: ym.f_2<*>
    ): Any? {
        val result = scrollableState.c(priority, operation, continuation)
        if (result === zm.a_2.COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    override fun e(value: Float): Float {
        return scrollableState.e(value)
    }

    companion object {
        @JvmField
        val companionInstance = ei.e_2(5, 0)

        @JvmField
        val saver = t0.q_2.a(w.z2_2.i, u.e_2.F)
    }
}
