package app.adapters

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.activity.HiltActivityBase

/**
 * Injects the activity's members once its context is available; [index] tells which activity base
 * registered it (1: HiltActivityBase variant 0, 11: the other variants).
 */
class ContextAvailableListener(val target: HiltActivityBase, val index: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        target.injectMembers()
    }
}
