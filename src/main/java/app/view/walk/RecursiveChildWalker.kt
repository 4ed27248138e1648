package app.view.walk

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

// Yields each child of parent in order, every child followed by its own descendants
suspend fun SequenceScope<View>.walkChildren(parent: ViewGroup) {
    // The range is fixed once from childCount.
    for (i in 0 until parent.childCount) {
        val child = parent.getChildAt(i)
        yield(child)
        if (child is ViewGroup) {
            // Nesting the subtree here makes the order depth-first: a child's whole subtree comes
            // before its next sibling.
            val nested: suspend SequenceScope<View>.() -> Unit = { walkChildren(child) }
            yieldAll(
                ViewWalkSequence(3, nested) as Sequence<View>
            )
        }
    }
}
