/*
 * Handles clicks on the screen's navigation buttons. The kind fixed at construction decides, on
 * every click, whether to forward the press to the back dispatcher or to navigate to the Discover
 * destination.
 */
package app.telvarex

import android.view.View
import animation.Destination
import animation.DestinationNavigator
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedActivity

// kind 0 goes back, any other kind opens the Discover tab
class TelvaRexNavClickListener(
    private val activity: MoneySavedActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                this.activity.onBackPressedDispatcher.onBackPressed()
                return
            }
            else -> {
                val navigator = DestinationNavigator(this.activity)
                // Destination and clearTop are set on the navigator before navigate() is called.
                navigator.destination = Destination.DISCOVER
                navigator.clearTop = true
                navigator.navigate()
                return
            }
        }
    }
}
