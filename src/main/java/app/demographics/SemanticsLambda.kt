package app.demographics

import k2.v_2
import k2.x_2
import app.ui.dispatch.s_2

/**
 * Generated composable expression (was a lambda) - semantics block that applies
 * [semanticsProps] to the receiver through [x_2.a].
 *
 * [kind] selects the call site; all variants do the same.
 */
class SemanticsLambda(
    private val semanticsProps: v_2,
    private val kind: Int,
) : (s_2) -> Unit {

    fun applySemantics(receiver: s_2) {
        // All kinds reach this same call, so kind has no effect on which properties are applied.
        x_2.a(receiver, semanticsProps)
    }

    override fun invoke(receiver: s_2) {
        applySemantics(receiver)
    }
}
