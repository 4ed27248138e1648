/*
 * Runs scroll blocks for the delta callback it holds: scroll wraps the handler, the priority and
 * the block in a ScrollBlock and passes it to me.n0_2.i, while each handler keeps its own
 * dragScope and mutex.
 */
package app.ui.compose3

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class DragScrollHandler : DragState {

    val onDelta: Function1<Float, Unit>
    val dragScope = DragScrollMutex(this)
    val mutex = w.i2_2()

    constructor(onDelta: j0.h2_2) {
        this.onDelta = onDelta
    }

    override suspend fun scroll(
        priority: w.e2_2,
        block: Function2<Any, Any?, Unit>
    ) {
        me.n0_2.i(ScrollBlock(this, priority, block, null))
    }
}
