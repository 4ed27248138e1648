/*
 * Yields the view, then, for a view group, every descendant in depth-first pre-order.
 */
package app.view.walk

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

// Suspending top-level function (coroutine)
suspend fun SequenceScope<View>.walkView(view: View) {
    yield(view)

    if (view is ViewGroup) {
        val descendants: suspend SequenceScope<View>.() -> Unit = {
            walkChildren(view)
        }
        // Kind 3 wraps the block as a lazily run nested sequence.
        yieldAll(
            ViewWalkSequence(3, descendants) as Sequence<View>
        )
    }
}
