/*
 * Modifier element carrying an optional ItemMeasurerHolder; A folds by applying operation to
 * initial and itself, while v and y delegate to u0.e0_2.
 */
package app.lazy

class ModifierWrapper(@JvmField val wrapped: ItemMeasurerHolder?) : w0.j_2 {
    override fun <R> A(initial: R, operation: Function2<R, w0.j_2, R>): R {
        return operation(initial, this)
    }

    override fun v(predicate: Function1<w0.j_2, Boolean>): Boolean {
        return u0.e0_2.a(this, predicate)
    }

    override fun y(other: w0.l_2): w0.l_2 {
        return u0.e0_2.f(this, other)
    }
}
