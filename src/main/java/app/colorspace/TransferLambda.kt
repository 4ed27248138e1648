/*
 * Mode 0 clamps the forward transfer's result to the owner's range; any other mode clamps the
 * input to that range and then applies the inverse transfer.
 */
package app.colorspace

import numeric.MathUtils

class TransferLambda(val owner: TransferCurve, val compute: Int) : DoubleTransform {
    override fun transform(x: Double): Double = when (compute) {
        0 -> MathUtils.clampDouble(owner.forwardTransfer.transform(x), owner.rangeMin, owner.rangeMax)
        else -> owner.inverseTransfer.transform(MathUtils.clampDouble(x, owner.rangeMin, owner.rangeMax))
    }
}
