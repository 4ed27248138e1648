/*
 * When invoked, calls onSkip with "skip" and then onFinish with null, in that order; both kinds do
 * exactly this.
 */
package app.ui.helpers

import kotlin.jvm.internal.Lambda

class SkipLambda0(
    val onSkip: (action: String) -> Unit,
    val onFinish: (componentIdentifier: String?) -> Unit,
    val kind: Int
) : () -> Unit, Lambda<Unit>(0) {
    override fun invoke() {
        when (kind) {
            0 -> {
                onSkip("skip")
                onFinish(null)
            }
            else -> {
                onSkip("skip")
                onFinish(null)
            }
        }
    }
}
