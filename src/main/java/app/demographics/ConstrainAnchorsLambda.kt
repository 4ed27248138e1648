package app.demographics

import app.auth.n0_2

/**
 * Constrain block that links the element to [anchor].
 * When [kind] is:
 * - 0: links it between [anchor] and the parent and sets its size spec.
 * - else: links it to [anchor] with a margin of 4 and adds a direct link to
 *   [anchor]'s [k2.f_2.f] anchor.
 */
class ConstrainAnchorsLambda(
    private val anchor: k2.f_2,
    private val kind: Int,
) : (k2.e_2) -> Unit {

    fun constrainAnchors(scope: k2.e_2) {
        when (kind) {
            // Sits between anchor and the parent on one axis, then takes the v1.u_2.C size spec.
            0 -> {
                n0_2.w(scope.e, anchor.e, 0.0f, 6)
                n0_2.w(scope.g, scope.c.e, 0.0f, 6)
                scope.a(k2.u_2(v1.u_2.C))
            }
            else -> {
                // Links to the anchor with a margin of 4, then adds a direct link from h to
                // anchor.f.
                n0_2.x(scope.d, anchor.d, 4f, 4)
                val target = scope.h
                target.b.add(k2.a_2(0f, 0f, 2, target, anchor.f))
            }
        }
    }

    override fun invoke(scope: k2.e_2) {
        constrainAnchors(scope)
    }
}
