package app.layout

import androidx.compose.ui.platform.k1_2
import app.ui2.PlaceBlock
import constraints.ConstraintUtils
import measure.LayoutModifier
import measure.Measurable
import measure.MeasureResult
import measure.MeasureScope
import app.image.loader.StringUtils
import ranges.MathUtils
import rounding.FloatRounding

/**
 * Apply this modifier to a Measurable to force the Measurable to fill the incoming
 * Constraints based on the [fraction] specified if the incoming constraints are bounded
 * along the filled [direction].
 *
 * @param fraction The amount of total available space to occupy.
 * @param direction The orientation in which this element is filling the available space.
 */
internal class FillSizeModifier(
    private val direction: FillDirection,
    private val fraction: Float,
    inspectorInfo: FillInspectorInfo
) : k1_2(inspectorInfo), LayoutModifier {

    /**
     * Example: with a bounded max width of 400 and a fraction of 0.5, the width becomes 200,
     * clamped into the incoming min..max. Min and max are then both set to that value, so the
     * child gets an exact size. An unbounded axis, or an axis outside the fill direction, passes
     * the incoming constraints through unchanged.
     */
    override fun measure(measureScope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        val minWidth = if (ConstraintUtils.hasBoundedWidth(constraints) &&
            direction != FillDirection.Vertical) {
            // The clamp keeps the rounded result inside the incoming range, even when the fraction
            // is above 1.
            MathUtils.coerceIn(FloatRounding.roundToInt(ConstraintUtils.maxWidth(constraints) * fraction),
                ConstraintUtils.minWidth(constraints), ConstraintUtils.maxWidth(constraints))
        } else {
            ConstraintUtils.minWidth(constraints)
        }
        val maxWidth = if (ConstraintUtils.hasBoundedWidth(constraints) &&
            direction != FillDirection.Vertical) {
            minWidth
        } else {
            ConstraintUtils.maxWidth(constraints)
        }
        val minHeight = if (ConstraintUtils.hasBoundedHeight(constraints) &&
            direction != FillDirection.Horizontal) {
            MathUtils.coerceIn(FloatRounding.roundToInt(ConstraintUtils.maxHeight(constraints) *
                    fraction), ConstraintUtils.minHeight(constraints), ConstraintUtils.maxHeight(constraints))
        } else {
            ConstraintUtils.minHeight(constraints)
        }
        val maxHeight = if (ConstraintUtils.hasBoundedHeight(constraints) &&
            direction != FillDirection.Horizontal) {
            minHeight
        } else {
            ConstraintUtils.maxHeight(constraints)
        }
        val placeable = measurable.measure(kotlin.jvm.internal.o_2.a(
            minWidth, maxWidth, minHeight, maxHeight
        ))
        return StringUtils.layout(measureScope, placeable.width, placeable.height, PlaceBlock(1, placeable))
    }

    /**
     * Equality and hash use only direction and fraction; inspectorInfo is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is FillSizeModifier) return false

        return direction == other.direction && fraction == other.fraction
    }

    override fun hashCode(): Int {
        var result = direction.hashCode()
        result = 31 * result + fraction.hashCode()
        return result
    }
}
