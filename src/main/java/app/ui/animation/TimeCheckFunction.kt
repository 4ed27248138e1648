/*
 * Adapts StateHolder.doFrame to the Long-to-Boolean callback that withFrameNanos takes; both tags
 * pass the frame time through unchanged.
 */
package app.ui.animation

class TimeCheckFunction(
    val state: StateHolder,
    val endCondition: Int,
    val tag: Int
) : (Long) -> Boolean {
    override fun invoke(mergedUrl: Long): Boolean {
        return when (tag) {
            0 -> state.doFrame(endCondition, mergedUrl)
            else -> state.doFrame(endCondition, mergedUrl)
        }
    }
}
