package fading

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/** A view whose overlay drawable fades over it; overlayAlpha is the fade's progress (0..1). */
class FadingDrawableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var overlayDrawable: Drawable = ColorDrawable(0xFFFFFFFF.toInt())
    var overlayAlpha = 0f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        overlayDrawable.setBounds(0, 0, width, height)
        overlayDrawable.draw(canvas)
    }
}
