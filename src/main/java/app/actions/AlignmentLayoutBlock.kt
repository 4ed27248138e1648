/*
 * Places one Compose placeable within a placement scope, with [mode] choosing one of three
 * position rules. The instance is itself the placement lambda, so invoke just forwards to
 * applyLayout.
 */
package app.actions

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.unit.IntOffset

class AlignmentLayoutBlock(
    val placeable: Placeable,
    val size: Int,
    val mode: Int,
) : Function1<PlacementScope, Unit> {

    // Mode 2: placed at x = 0, centred vertically within [size].
    constructor(size: Int, placeable: Placeable) : this(placeable, size, 2)

    fun applyLayout(placementScope: PlacementScope) {
        when (mode) {
            0 -> {
                // Mode 0 shifts back by half of size and half the gap between placed and measured
                // dimensions: size 10, width 30, measuredWidth 20 gives x = -5 - 5 = -10.
                val i = -size / 2
                with(placementScope) { placeable.place(
                    i - (placeable.width - placeable.measuredWidth) / 2,
                    i - (placeable.height - placeable.measuredHeight) / 2,
                ) }
            }
            1 -> {
                val i = size / 2
                with(placementScope) { placeable.place(i, i, 0.0f) }
            }
            else -> {
                // For example, size 100 and height 40 place the child at y = 30.
                with(placementScope) { placeable.place(IntOffset(0, (size - placeable.height) / 2)) }
            }
        }
    }

    override fun invoke(placementScope: PlacementScope) {
        this.applyLayout(placementScope)
    }
}
