/*
 * Leading-margin span that reserves no margin. When the last line of a layout is ellipsized, it
 * shifts the canvas horizontally while drawing that line, by the sum of two values computed from
 * the layout, the line and the paint.
 */
package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import pi.l0_2

class TrailingEllipsisSpan : LeadingMarginSpan {
    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout != null && paint != null) {
            // The line start offset is mapped to its line index so it can be compared with the
            // last line.
            val lineIndex = layout.getLineForOffset(start)
            // Only the last line, and only when it is ellipsized
            if (lineIndex == layout.lineCount - 1 && layout.getEllipsisCount(lineIndex) > 0) {
                val dx = l0_2.q(layout, lineIndex, paint) + l0_2.r(layout, lineIndex, paint)
                if (dx != 0f) {
                    // canvas!! throws if the canvas is null while the layout and paint are set.
                    canvas!!.translate(dx, 0f)
                }
            }
        }
    }

    /**
     * Returns 0 so the span reserves no indent on any line.
     */
    override fun getLeadingMargin(first: Boolean): Int = 0
}
