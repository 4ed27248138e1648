package androidx.activity

import kotlin.jvm.internal.Lambda

/**
 * A [Function0] that calls `e()` on [i] when [h] is 0 and `d()` otherwise.
 */
class q_2(@JvmField val i: u_2, @JvmField val h: Int) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Any nonzero h selects d(), not only the value 1.
        when (this.h) {
            0 -> this.i.e()
            else -> this.i.d()
        }
    }
}
