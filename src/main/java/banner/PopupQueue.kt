package banner

import app.banner.BannerState
import app.databinding.MainActivityBinding

/**
 * The main screen's banners, popups and tooltips, shown one at a time: the active one of highest
 * priority goes to the host once the queue is released, the next one when the shown one is closed.
 * Business mode shows none of them.
 */
class PopupQueue(val host: BannerHost) {

    val pending = ArrayList<BannerState>()
    var current: BannerState? = null
    var released = false
    var isBusinessMode = false

    /** Queues [state] without showing anything yet. */
    fun add(state: BannerState) {
        pending.add(state)
    }

    /** Queues [state] and shows the next one if nothing is showing. */
    fun offer(state: BannerState, isBusinessMode: Boolean) {
        add(state)
        released = true
        showNext(isBusinessMode)
    }

    /** Lets the queue show what was added; [reason] names the step that released it. */
    fun release(reason: String, isBusinessMode: Boolean) {
        released = true
        showNext(isBusinessMode)
    }

    fun showNext(isBusinessMode: Boolean) {
        this.isBusinessMode = isBusinessMode
        if (current != null || !released || isBusinessMode) {
            return
        }
        pending.removeAll { !it.isActive }
        val next = pending.maxByOrNull { it.priority } ?: return
        pending.remove(next)
        current = next
        host.showPopup(next)
    }

    /** Closes the shown one for good and shows the next. */
    fun close(binding: MainActivityBinding) {
        val shown = current ?: return
        shown.onHide(binding)
        shown.deactivate()
        current = null
        showNext(isBusinessMode)
    }

    /** Hides the shown one; it stays the current one (the screen is paused). */
    fun hideAll(binding: MainActivityBinding) {
        current?.onHide(binding)
    }

    /** Hides the shown one and drops everything queued. */
    fun dismissAll(binding: MainActivityBinding) {
        current?.onHide(binding)
        current = null
        pending.clear()
    }
}
