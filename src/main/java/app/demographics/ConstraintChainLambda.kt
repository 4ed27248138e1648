package app.demographics

import l0.e1_2
import app.auth.n0_2

/**
 * Constrain block. When [selectedState] is true the element is linked to the parent
 * on both sides of one axis, otherwise between [anchorA] and [anchorB] with a
 * different size spec. On the other axis it is always linked to the parent.
 *
 * [kind] selects the call site; both variants do the same.
 */
class ConstraintChainLambda(
    private val selectedState: e1_2<Boolean>,
    private val anchorA: k2.f_2,
    private val anchorB: k2.f_2,
    private val kind: Int,
) : (k2.e_2) -> Unit {

    fun applyConstraints(scope: k2.e_2) {
        val dimension = v1.u_2.C
        val spec: k2.u_2
        // Read once per call, so both anchors and the size spec follow the same value.
        val selected = selectedState.value
        if (selected) {
            val eye = scope.e
            n0_2.w(eye, scope.c.c, 0.0f, 6)
            n0_2.w(scope.g, scope.c.e, 0.0f, 6)
            spec = k2.u_2(dimension)
        } else {
            val eye = scope.e
            n0_2.w(eye, anchorA.c, 0.0f, 6)
            n0_2.w(scope.g, anchorB.e, 0.0f, 6)
            // The unselected branch uses a different size spec from the selected one.
            spec = k2.u_2(a0.v0_2(4, 11))
        }
        scope.a(spec)
        // This second axis is always pinned to the parent with the same dimension, whatever the
        // selection.
        val secondEye = scope.c
        val top = secondEye.b
        n0_2.x(scope.d, top, 0.0f, 6)
        n0_2.x(scope.f, secondEye.d, 0.0f, 6)
        scope.b(k2.u_2(dimension))
    }

    override fun invoke(scope: k2.e_2) {
        applyConstraints(scope)
    }
}
