package listeners

import android.view.View
import callbacks.Acceptor
import com.app.tgtg.activities.main.MainActivity

/** The end of a hide animation; kind 1 takes the main screen's alert banner out of the layout. */
class HideAction(private val kind: Int, private val activity: MainActivity) : Acceptor<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            else -> activity.binding?.alertBanner?.visibility = View.GONE
        }
    }
}
