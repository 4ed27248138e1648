/*
 * Turns a spacing given in pixels into the em value TextPaint expects by dividing it by the text
 * size times the horizontal scale.
 */
package app.span

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class ScaledLetterSpacingSpan(val letterSpacing: Float) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        // For example, 2 at size 20 and scale 1 gives 0.1; a zero scale leaves the paint
        // untouched.
        val scale = tp.textSize * tp.textScaleX
        if (scale != 0f) {
            tp.letterSpacing = letterSpacing / scale
        }
    }

    override fun updateMeasureState(tp: TextPaint) {
        val scale = tp.textSize * tp.textScaleX
        if (scale != 0f) {
            tp.letterSpacing = letterSpacing / scale
        }
    }
}
