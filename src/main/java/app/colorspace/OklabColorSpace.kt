/*
 * Converts between a lab-style space and XYZ through an intermediate LMS space. Toward XYZ, inputs
 * are clamped to the component ranges, mapped by labToLmsMatrix, cubed, then mapped by
 * lmsToXyzMatrix; from XYZ the path runs backwards with a signed cube root in place of cubing. The
 * companion's four matrices are built once when the companion initialises and are only read
 * afterwards.
 */
package app.colorspace

import androidx.compose.ui.graphics.a_2
import drawing.DrawableUtils
import numeric.MathUtils

class OklabColorSpace : ColorSpace2(
    name = "Oklab",
    model = ColorModel2.lab,
    id = 17
) {
    override fun getMinValue(component: Int): Float {
        return if (component == 0) 0.0f else -0.5f
    }

    override fun getMaxValue(component: Int): Float {
        return if (component == 0) 1.0f else 0.5f
    }

    override fun getLuminance(r: Float, g: Float, b: Float): Float {
        val clamped0 = MathUtils.clampFloat(r, 0.0f, 1.0f)
        val clamped1 = MathUtils.clampFloat(g, -0.5f, 0.5f)
        val clamped2 = MathUtils.clampFloat(b, -0.5f, 0.5f)
        val l_ = DrawableUtils.transformX(clamped0, clamped1, clamped2, labToLmsMatrix)
        val m_ = DrawableUtils.transformY(clamped0, clamped1, clamped2, labToLmsMatrix)
        val s_ = DrawableUtils.transformZ(clamped0, clamped1, clamped2, labToLmsMatrix)
        // Cubing reverses the cube root applied in fromXyzLinear, returning the LMS values to
        // linear form before the XYZ matrix is applied.
        val l = l_ * l_ * l_
        val m = m_ * m_ * m_
        val s = s_ * s_ * s_
        return DrawableUtils.transformZ(l, m, s, lmsToXyzMatrix)
    }

    override fun convertToXyPacked(r: Float, g: Float, b: Float): Long {
        val clamped0 = MathUtils.clampFloat(r, 0.0f, 1.0f)
        val clamped1 = MathUtils.clampFloat(g, -0.5f, 0.5f)
        val clamped2 = MathUtils.clampFloat(b, -0.5f, 0.5f)
        val l = DrawableUtils.transformX(clamped0, clamped1, clamped2, labToLmsMatrix)
        val m = DrawableUtils.transformY(clamped0, clamped1, clamped2, labToLmsMatrix)
        val s = DrawableUtils.transformZ(clamped0, clamped1, clamped2, labToLmsMatrix)
        val l_ = l * l * l
        val m_ = m * m * m
        val s_ = s * s * s
        val x = DrawableUtils.transformX(l_, m_, s_, lmsToXyzMatrix)
        val y = DrawableUtils.transformY(l_, m_, s_, lmsToXyzMatrix)
        // Same packing as the XYZ color space: x bits in the high word, y bits masked into the low
        // word.
        return (y.toBits().toLong() and 0xffffffffL) or (x.toBits().toLong() shl 32)
    }

    override fun fromXyzLinear(x: Float, y: Float, z: Float, alpha: Float, colorSpace: ColorSpace2): Long {
        val l_ = DrawableUtils.transformX(x, y, z, xyzToLmsMatrix)
        val m_ = DrawableUtils.transformY(x, y, z, xyzToLmsMatrix)
        val s_ = DrawableUtils.transformZ(x, y, z, xyzToLmsMatrix)
        // Takes the cube root of the magnitude and puts the sign back, so negative LMS values from
        // out-of-range XYZ stay defined instead of becoming NaN; for example -8 gives -2.
        val l = Math.signum(l_) * Math.pow(Math.abs(l_).toDouble(), (1.0f / 3.0f).toDouble()).toFloat()
        val m = Math.signum(m_) * Math.pow(Math.abs(m_).toDouble(), (1.0f / 3.0f).toDouble()).toFloat()
        val s = Math.signum(s_) * Math.pow(Math.abs(s_).toDouble(), (1.0f / 3.0f).toDouble()).toFloat()
        val r = DrawableUtils.transformX(l, m, s, lmsToLabMatrix)
        val g = DrawableUtils.transformY(l, m, s, lmsToLabMatrix)
        val b = DrawableUtils.transformZ(l, m, s, lmsToLabMatrix)
        return a_2.b(r, g, b, alpha, colorSpace)
    }

    companion object {
        @JvmField
        val xyzToLmsMatrix: FloatArray = run {
            // Folds a chromatic adaptation between the two given white points into the fixed
            // matrix, so a single product does both steps.
            DrawableUtils.multiplyMatrices(
                floatArrayOf(
                    0.818933f, 0.032984544f, 0.0482003f,
                    0.36186674f, 0.9293119f, 0.26436627f,
                    -0.12885971f, 0.03614564f, 0.6338517f
                ),
                DrawableUtils.chromaticAdaptation(
                    AnimatedDrawable.standard.transform,
                    floatArrayOf(0.964212f, 1.000000f, 0.8251883f),
                    floatArrayOf(0.95042855f, 1.0f, 1.0889004f)
                )
            )
        }
        @JvmField
        val lmsToLabMatrix: FloatArray = floatArrayOf(
            0.21045426f, 1.9779985f, 0.025904037f,
            0.7936178f, -2.4285922f, 0.78277177f,
            -0.004072047f, 0.4505937f, -0.80867577f
        )
        @JvmField
        val lmsToXyzMatrix: FloatArray = DrawableUtils.invertMatrix(xyzToLmsMatrix)
        @JvmField
        val labToLmsMatrix: FloatArray = DrawableUtils.invertMatrix(lmsToLabMatrix)
    }
}
