package app.adapters

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.activity.HiltActivityBase

/**
 * Injects the activity's members once its context is available; [index] tells which activity base
 * registered it (HiltActivityBase: 1 for variant 0, 11 for the others; InjectableActivity: 2 to 29
 * by its activity index).
 */
class ContextReadyListener(val target: HiltActivityBase, val index: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        target.injectMembers()
    }
}
