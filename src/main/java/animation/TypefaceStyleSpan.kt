/*
 * Swaps the paint's typeface for a given one when drawing and when measuring, so the measured
 * width matches the drawn text.
 */
package animation

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

internal class TypefaceStyleSpan(private val newType: Typeface) : TypefaceSpan("") {
    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, newType)
    }

    private companion object {
        // Fakes the styles of the old typeface that the new one lacks
        fun applyTypeface(paint: Paint, tf: Typeface) {
            val old = paint.typeface
            val oldStyle = old?.style ?: 0
            // Example: old BOLD_ITALIC (3) and a new ITALIC (2) give 3 and not 2 = 1, so only bold
            // is faked. A null old typeface fakes nothing.
            val fake = oldStyle and tf.style.inv()
            if ((fake and Typeface.BOLD) != 0) {
                paint.isFakeBoldText = true
            }
            if ((fake and Typeface.ITALIC) != 0) {
                // A negative skew slants the glyphs to the right, as italic does.
                paint.textSkewX = -0.25f
            }
            paint.typeface = tf
        }
    }
}
