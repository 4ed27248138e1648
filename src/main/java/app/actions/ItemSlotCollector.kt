/*
 * Tracks one pointer for the listener: it stores the first id and position, then on each change
 * list keeps entries whose d flag is set and copies the chosen one's id and position. The loop
 * ends on a list with none; pointerId is then cleared, pointerPosition keeps its last value.
 */
package app.actions

class ItemSlotCollector(@JvmField val listener: AnimationEndListener) {
    suspend operator fun invoke(scope: l1.b0_2) {
        val down = x.a3_2.c(scope) as l1.p_2
        listener.pointerId = l1.o_2(down.a)
        listener.pointerPosition = a1.c_2(down.c)
        // Follow the tracked pointer until no pointer is pressed anymore
        do {
            val changes = (c8.f_2.g(scope) as l1.i_2).a
            val pressed = ArrayList<Any?>(changes.size)
            for (index in 0 until changes.size) {
                val change = changes[index]
                if ((change as l1.p_2).d) {
                    pressed.add(change)
                }
            }
            var match: Any? = null
            for (index in 0 until pressed.size) {
                val candidate = pressed[index]
                val current = listener.pointerId
                if (current != null && (candidate as l1.p_2).a == current.a) {
                    match = candidate
                    break
                }
            }
            // When the tracked id is gone, tracking passes to the first kept entry and later
            // passes follow its id.
            var pointer = match as l1.p_2?
            if (pointer == null) {
                pointer = pressed.firstOrNull() as l1.p_2?
            }
            if (pointer != null) {
                listener.pointerId = l1.o_2(pointer.a)
                listener.pointerPosition = a1.c_2(pointer.c)
            }
        } while (pressed.isNotEmpty())
        listener.pointerId = null
    }
}
