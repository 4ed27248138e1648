/*
 * Models an XYZ color space in which every component is limited to -2 through 2; each conversion
 * runs its inputs through the companion's clamp helper before returning or packing them.
 */
package app.colorspace

import androidx.compose.ui.graphics.a_2
import numeric.MathUtils

class GenericXyzColorSpace : ColorSpace2(
    name = "Generic XYZ",
    model = ColorModel2.xyz,
    id = 14
) {
    override fun getMinValue(component: Int): Float {
        return -2.0f
    }

    override fun getMaxValue(component: Int): Float {
        return 2.0f
    }

    override fun getLuminance(r: Float, g: Float, b: Float): Float {
        return clampComponent(b)
    }

    override fun convertToXyPacked(r: Float, g: Float, b: Float): Long {
        val clampedX = clampComponent(r)
        val clampedY = clampComponent(g)
        // Clamped x goes in the high 32 bits and clamped y's bits in the low 32, masked so a
        // negative y's sign extension cannot overwrite x.
        return (clampedY.toBits().toLong() and 0xffffffffL) or (clampedX.toBits().toLong() shl 32)
    }

    override fun fromXyzLinear(x: Float, y: Float, z: Float, alpha: Float, colorSpace: ColorSpace2) =
        a_2.b(
            clampComponent(x),
            clampComponent(y),
            clampComponent(z),
            alpha,
            colorSpace
        )

    companion object {
        @JvmStatic
        fun clampComponent(value: Float): Float {
            return MathUtils.clampFloat(value, -2.0f, 2.0f)
        }
    }
}
