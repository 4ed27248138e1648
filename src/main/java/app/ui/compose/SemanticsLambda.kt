/*
 * Holds two one-argument callbacks chosen by variant: variant 0 marks a live region on a semantics
 * receiver and stores an action assertion built around ScopeAnchor(0), and every other variant
 * reports whether a StateEntry's value is null.
 */
package app.ui.compose

import app.ui.dispatch.LiveRegionAssertion
import app.ui.dispatch.SemanticsAssertion
import app.ui.dispatch.SemanticsConfiguration
import app.ui.dispatch.SemanticsDelegates
import app.ui.dispatch.SemanticsKeys
import app.ui.dispatch.SemanticsProperties
import app.ui.dispatch.SemanticsPropertyKey
import app.ui.dispatch.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

/**
 * One-argument lambdas sharing one class; [variant] selects the body that runs.
 */
class SemanticsLambda(val variant: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (variant) {
        0 -> {
            val receiver = p1 as SemanticsPropertyReceiver
            SemanticsKeys.liveRegion.setValue(receiver, SemanticsDelegates.properties[3], LiveRegionAssertion())
            val action = ScopeAnchor(0)
            val key: SemanticsPropertyKey = SemanticsProperties.actionKey
            val assertion = SemanticsAssertion(null, action)
            (receiver as SemanticsConfiguration).set(key, assertion)
            Unit
        }
        else -> {
            (p1 as StateEntry).value == null
        }
    }
}
