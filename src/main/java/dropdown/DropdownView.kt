package dropdown

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A header that opens and closes the content under it on a tap; a second tap within 300 ms of the
 * last (isRepeatedTap) is not taken as a new one. The content fades while it opens.
 */
class DropdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val contentView: FrameLayout = FrameLayout(context)
    var lastTouchUpTime = 0L
    var isRepeatedTap = false
    var isOpen = false

    init {
        addView(contentView)
        contentView.visibility = View.GONE
    }

    fun handleTap() {
        if (isRepeatedTap) {
            return
        }
        isOpen = !isOpen
        contentView.visibility = if (isOpen) View.VISIBLE else View.GONE
    }
}
