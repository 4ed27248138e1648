// Stand-in for androidx.constraintlayout:constraintlayout-compose (not served by the registry
// here): ConstraintLayout with its scope, references, anchors and Dimension, holding only the
// members the app calls. Each child is placed by its links: a side linked to the parent or to an
// earlier placed child sits at that anchor plus its margin; a child linked on both sides is
// centred between them, or stretched across them when its width or height is fillToConstraints.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class Dimension private constructor(internal val fill: Boolean) {
    companion object {
        val fillToConstraints = Dimension(true)
        val wrapContent = Dimension(false)
    }
}

/** An edge of a reference: [horizontal] edges are top and bottom, [end] marks bottom or end. */
class Anchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val horizontal: Boolean, internal val end: Boolean)

/** A side of a constrained child, linked to one anchor with a margin. */
class Anchorable internal constructor(private val horizontal: Boolean) {
    internal var target: Anchor? = null
    internal var margin: Dp = 0.dp

    fun linkTo(anchor: Anchor, margin: Dp = 0.dp, goneMargin: Dp = 0.dp) {
        require(anchor.horizontal == horizontal) { "a side links only to an anchor of its own axis" }
        target = anchor
        this.margin = margin
    }
}

open class ConstrainedLayoutReference(val id: Any) {
    val top = Anchor(this, true, false)
    val bottom = Anchor(this, true, true)
    val start = Anchor(this, false, false)
    val end = Anchor(this, false, true)
}

class ConstrainScope internal constructor(val id: Any, val parent: ConstrainedLayoutReference) {
    val top = Anchorable(true)
    val bottom = Anchorable(true)
    val start = Anchorable(false)
    val end = Anchorable(false)
    var width: Dimension = Dimension.wrapContent
    var height: Dimension = Dimension.wrapContent
}

class ConstrainedLayoutReferences internal constructor(private val refs: List<ConstrainedLayoutReference>) {
    operator fun component1() = refs[0]
    operator fun component2() = refs[1]
    operator fun component3() = refs[2]
    operator fun component4() = refs[3]
    operator fun component5() = refs[4]
}

class ConstraintLayoutScope internal constructor() {
    internal val parent = ConstrainedLayoutReference("parent")
    internal val scopes = LinkedHashMap<ConstrainedLayoutReference, ConstrainScope>()
    private var count = 0

    /** Forgets the references and links of the previous composition. */
    fun reset() {
        scopes.clear()
        count = 0
    }

    fun createRef(): ConstrainedLayoutReference = ConstrainedLayoutReference(count++)

    fun createRefs(): ConstrainedLayoutReferences = ConstrainedLayoutReferences(List(5) { createRef() })

    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier {
        val scope = ConstrainScope(ref.id, parent).apply(constrainBlock)
        scopes[ref] = scope
        return this.then(RefData(ref))
    }
}

private class RefData(val ref: ConstrainedLayoutReference) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = this@RefData
}

@Composable
fun ConstraintLayout(modifier: Modifier = Modifier, content: @Composable ConstraintLayoutScope.() -> Unit) {
    val scope = remember { ConstraintLayoutScope() }
    Layout(content = { scope.content() }, modifier = modifier) { measurables, constraints ->
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight else constraints.minHeight
        // Positions of placed references: left, top, right, bottom.
        val boxes = HashMap<ConstrainedLayoutReference, IntArray>()
        boxes[scope.parent] = intArrayOf(0, 0, width, height)
        fun pos(a: Anchorable): Int? = a.target?.let { t ->
            boxes[t.ref]?.let { b -> if (t.horizontal) (if (t.end) b[3] else b[1]) else (if (t.end) b[2] else b[0]) }
        }
        // Lays out one axis: returns the start position and size.
        fun axis(startSide: Anchorable, endSide: Anchorable, fill: Boolean, size: Int, total: Int): Pair<Int, Int> {
            val s = pos(startSide)?.plus(startSide.margin.roundToPx())
            val e = pos(endSide)?.minus(endSide.margin.roundToPx())
            return when {
                s != null && e != null && fill -> s to maxOf(0, e - s)
                s != null && e != null -> (s + (e - s - size) / 2) to size
                s != null -> s to size
                e != null -> (e - size) to size
                else -> 0 to minOf(size, total)
            }
        }
        val placed = measurables.map { m ->
            val ref = (m.parentData as? RefData)?.ref
            val c = ref?.let { scope.scopes[it] }
            if (c == null) {
                Triple(m.measure(Constraints(maxWidth = width, maxHeight = height)), 0, 0)
            } else {
                val wrap = m.measure(Constraints(maxWidth = width, maxHeight = height))
                val (x, w) = axis(c.start, c.end, c.width.fill, wrap.width, width)
                val (y, h) = axis(c.top, c.bottom, c.height.fill, wrap.height, height)
                val p = if (w != wrap.width || h != wrap.height) m.measure(Constraints.fixed(w, h)) else wrap
                boxes[ref] = intArrayOf(x, y, x + w, y + h)
                Triple(p, x, y)
            }
        }
        layout(width, height) {
            placed.forEach { (p, x, y) -> p.place(x, y) }
        }
    }
}
