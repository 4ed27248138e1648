package clicks

import android.os.SystemClock
import android.view.View
import callbacks.Acceptor

/**
 * Click listener that hands a click on to [onDebouncedClick] only when this listener's previous
 * accepted click is at least [MIN_INTERVAL_MS] old, so a double tap acts once.
 */
open class DebouncedClickListener(private val onDebouncedClick: Acceptor<in View>?) : View.OnClickListener {

    private var lastClickTime = -MIN_INTERVAL_MS

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return
        }
        lastClickTime = now
        onDebouncedClick?.accept(view)
    }

    companion object {
        const val MIN_INTERVAL_MS = 500L
    }
}
