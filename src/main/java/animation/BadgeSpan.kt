/*
 * Draws a run of text over a rounded rectangle badge, with the two colors resolved once from
 * resources when the span is built. getSize reports the same measured text width that draw uses,
 * so the badge covers the text exactly. Font metrics are left unchanged, so line height is not
 * affected.
 */
package animation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import app.ui.tasks.FontResolver
import com.app.tgtg.R
import kotlin.math.roundToInt

internal class BadgeSpan(
    context: Context,
    private val topOffset: Int,
) : ReplacementSpan() {
    private val cornerRadius = 16f
    private val horizontalPadding = 0
    private val backgroundColor = FontResolver.getColor(context.resources, R.color.neutral_10)
    private val textColor = FontResolver.getColor(context.resources, R.color.primary_30)

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The badge runs from the line's top to its bottom, both shifted down by topOffset. The
        // text itself is still drawn on the unshifted baseline y.
        val rect = RectF(
            x + horizontalPadding,
            top + topOffset.toFloat(),
            paint.measureText(text, start, end) + x + horizontalPadding,
            bottom + topOffset.toFloat()
        )

        // Both draws share one Paint, so the background color must be set before the rectangle and
        // the text color before the text.
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return paint.measureText(text, start, end).roundToInt()
    }
}
