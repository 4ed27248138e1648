package app.demographics

import app.auth.n0_2

/**
 * Constrain block that links the element's [k2.e_2.e] anchor to the matching
 * anchor of its parent.
 */
object CenterConstrainLambda : (k2.e_2) -> Unit {

    override fun invoke(scope: k2.e_2) {
        val anchor = scope.e
        // Only this single anchor is linked; the other sides are left unconstrained.
        n0_2.w(anchor, scope.c.c, 0.0f, 6)
    }
}
