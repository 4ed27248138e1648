/*
 * Measures the children of a wrapping flow, and reports intrinsic sizes, for either a horizontal
 * or a vertical main axis. The four intrinsic overrides each pick an IntrinsicSizes function by
 * orientation and call it with the spacing converted to whole pixels. measure hands all children
 * to a FlowMeasureHelper built from this policy's settings, turns the helper's main and cross
 * sizes into width and height, and leaves placement to PlaceChildren, which gets the same helper
 * and result.
 */
package app.layout

import arrangement.Arrangement
import density.DpConversion
import app.actions.IntrinsicSizes
import measure.Measurable
import measure.MeasurePolicy
import measure.MeasureResult
import measure.MeasureScope
import measure.Placeable
import app.image.loader.StringUtils
import scope.IntrinsicMeasureScope

/**
 * Measures the items of a wrapping Flow.
 *
 * @param orientation The main axis for this Flow.
 * @param arrangement The policy that specifies how the items of a Flow are arranged.
 * @param spacing The space distributed between items of a Flow.
 * @param crossAxisAlignment Defines how to position items on the cross-axis.
 */
internal class FlowMeasurePolicy(
    private val orientation: CheckoutFragment,
    private val arrangement: Arrangement,
    private val spacing: Float,
    crossAxisAlignment: FlowCrossAxisAlignment
) : MeasurePolicy {

    /**
     * Fixed to WrapMode.Wrap for every instance and passed to each helper.
     */
    private val wrapMode: WrapMode = WrapMode.Wrap
    private val crossAxisAlignment: CrossAxisAlignment = crossAxisAlignment

    /**
     * Chooses IntrinsicSizes.n for Horizontal and IntrinsicSizes.r otherwise, then converts the
     * returned Number to Int. b, c and d follow the same pattern with their own pairs.
     */
    override fun a(scope: IntrinsicMeasureScope, measurables: List<*>, i: Int): Int {
        val maxIntrinsicMainSize =
            if (orientation == CheckoutFragment.Horizontal) (IntrinsicSizes.n) else (IntrinsicSizes.r)
        return (maxIntrinsicMainSize.invoke(measurables, i, DpConversion.roundToPx(spacing, scope)) as Number)
            .toInt()
    }

    override fun b(scope: IntrinsicMeasureScope, measurables: List<*>, i: Int): Int {
        val maxIntrinsicMainSize =
            if (orientation == CheckoutFragment.Horizontal) (IntrinsicSizes.p) else (IntrinsicSizes.t)
        return (maxIntrinsicMainSize.invoke(measurables, i, DpConversion.roundToPx(spacing, scope)) as Number)
            .toInt()
    }

    override fun c(scope: IntrinsicMeasureScope, measurables: List<*>, i: Int): Int {
        val maxIntrinsicMainSize =
            if (orientation == CheckoutFragment.Horizontal) (IntrinsicSizes.o) else (IntrinsicSizes.s)
        return (maxIntrinsicMainSize.invoke(measurables, i, DpConversion.roundToPx(spacing, scope)) as Number)
            .toInt()
    }

    override fun d(scope: IntrinsicMeasureScope, measurables: List<*>, i: Int): Int {
        val maxIntrinsicMainSize =
            if (orientation == CheckoutFragment.Horizontal) (IntrinsicSizes.q) else (IntrinsicSizes.u)
        return (maxIntrinsicMainSize.invoke(measurables, i, DpConversion.roundToPx(spacing, scope)) as Number)
            .toInt()
    }

    override fun measure(
        measureScope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        // One slot per child, given to the helper so that measuring and placing work on the same
        // array.
        val placeables = arrayOfNulls<Placeable>(measurables.size)
        val measureHelper = FlowMeasureHelper(
            orientation, arrangement, spacing, wrapMode,
            crossAxisAlignment, measurables, placeables
        )
        // The range 0 until measurables.size means every child takes part in a single measuring
        // pass.
        val measureResult = measureHelper.measure(measureScope, constraints, 0, measurables.size)
        // For Horizontal, mainSize 300 and crossSize 80 give width 300 and height 80; any other
        // orientation swaps them, giving width 80 and height 300.
        val (width, height) = if (orientation == CheckoutFragment.Horizontal) {
            measureResult.mainSize to measureResult.crossSize
        } else {
            measureResult.crossSize to measureResult.mainSize
        }
        return StringUtils.layout(measureScope, width, height,
            PlaceChildren(measureHelper, measureResult, measureScope))
    }
}
