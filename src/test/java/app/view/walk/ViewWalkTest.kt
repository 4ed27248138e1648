/*
 * Checks the view walks walkView and walkChildren, which yield views into a sequence builder, and
 * the ViewWalkSequence constructors over views, lists, readers and iterators.
 */
package app.view.walk

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewWalkTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun walkViewGoesDepthFirstWithEachViewBeforeItsSubtree() {
        // root holds group and last; group holds inner and leafB; inner holds leafA, giving three
        // levels to order.
        val root = FrameLayout(context)
        val group = LinearLayout(context)
        val inner = FrameLayout(context)
        val leafA = View(context)
        val leafB = View(context)
        val last = View(context)
        inner.addView(leafA)
        group.addView(inner)
        group.addView(leafB)
        root.addView(group)
        root.addView(last)

        // Pre-order: each view comes before its children, and group's whole subtree comes before
        // root's second child, last; walkChildren gives the same order without the root.
        assertEquals(listOf(root, group, inner, leafA, leafB, last), sequence { walkView(root) }.toList())
        assertEquals(listOf(group, inner, leafA, leafB, last), sequence { walkChildren(root) }.toList())
        // A plain view gives itself alone.
        assertEquals(listOf(last), sequence { walkView(last) }.toList())
    }

    @Test
    fun sequenceKindsReadTheirSource() {
        val group = LinearLayout(context)
        val a = View(context)
        val b = View(context)
        group.addView(a)
        group.addView(b)

        // The group's children come out, not the group itself; the reader gives one element per
        // line.
        assertEquals(listOf(a, b), ViewWalkSequence(0, group).toList())
        assertEquals(listOf("x", "y"), ViewWalkSequence(1, listOf("x", "y")).toList())
        assertEquals(listOf("one", "two"), ViewWalkSequence("one\ntwo".reader().buffered()).toList())
        assertEquals(listOf(3), ViewWalkSequence(4, listOf(3).iterator()).toList())
    }
}
