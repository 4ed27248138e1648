/*
 * Evaluates one of four piecewise curves on a ParametricCurve's parameters, picked by compute.
 * Modes 0 and 1 undo a power curve (root by 1/exponent, then remove offset and scale), and modes 2
 * and 3 apply it; modes 1 and 3 also include powerOffset and linearOffset.
 */
package app.colorspace

import kotlin.math.pow

class ParametricLambda(val function: ParametricCurve, val compute: Int) : DoubleTransform {
    override fun transform(value: Double): Double = when (compute) {
        // Modes 0 and 1 take the forward curve's output as their input, so they switch at
        // threshold × slope, where mode 2's linear segment ends.
        0 -> if (value >= function.threshold * function.slope) {
            (value.pow(1.0 / function.exponent) - function.offset) / function.scale
        } else {
            value / function.slope
        }
        1 -> if (value >= function.threshold * function.slope) {
            ((value - function.powerOffset).pow(1.0 / function.exponent) - function.offset) / function.scale
        } else {
            (value - function.linearOffset) / function.slope
        }
        2 -> if (value >= function.threshold) {
            (function.scale * value + function.offset).pow(function.exponent)
        } else {
            value * function.slope
        }
        else -> if (value >= function.threshold) {
            (value * function.scale + function.offset).pow(function.exponent) + function.powerOffset
        } else {
            value * function.slope + function.linearOffset
        }
    }
}
