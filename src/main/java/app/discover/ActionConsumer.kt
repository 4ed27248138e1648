package app.discover

import android.view.View

/**
 * Click listeners by kind; 0 takes the click on the discover screen's panic banner and does
 * nothing with it, so it does not reach the list under the banner.
 */
class ActionConsumer(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            else -> Unit
        }
    }
}
