package components

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The confetti view of LoyaltyCardLayoutListener's second form: while its container shows, each
 * layout change of the container hands it over here, and the view takes the container's place and
 * size so the confetti covers it (inferred from that caller, the only one).
 */
class ApplicationComponentImpl(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun update(container: View) {
        x = container.x
        y = container.y
        val params = layoutParams
        if (params != null && (params.width != container.width || params.height != container.height)) {
            params.width = container.width
            params.height = container.height
            layoutParams = params
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
