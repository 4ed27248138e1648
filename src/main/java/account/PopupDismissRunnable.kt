/*
 * Runs the popup's onDismissAction when posted, and does nothing if none is set.
 */
package account

class PopupDismissRunnable(private val popup: ContactUsPopup, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> popup.onDismissAction?.run()
            else -> popup.onDismissAction?.run()
        }
    }
}
