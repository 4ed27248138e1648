/*
 * Applies a fixed letter spacing, in ems, both when drawing and when measuring, so measured widths
 * match the drawn text.
 */
package app.span

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class LetterSpacingSpan(val letterSpacing: Float) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.letterSpacing = letterSpacing
    }

    override fun updateMeasureState(tp: TextPaint) {
        tp.letterSpacing = letterSpacing
    }
}
