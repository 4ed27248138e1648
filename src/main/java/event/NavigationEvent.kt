package event

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** Where a view model sends its screen next; the screen's observer carries it out. */
abstract class NavigationEvent

/**
 * Starts [activityClass] with [extras]; with [clearTask] the observer also closes the screens
 * below it (finishAffinity), so back does not return to them, and with [removeTask] it ends the
 * current task. [reverseAnimation] slides the new screen in from the left (a step back).
 */
class ActivityLaunchEvent(
    val activityClass: Class<*>,
    val extras: Bundle? = null,
    val clearTask: Boolean = false,
    val reverseAnimation: Boolean = false,
    val removeTask: Boolean = false,
) : NavigationEvent() {
    fun createIntent(context: Context): Intent {
        val intent = Intent(context, activityClass)
        extras?.let { intent.putExtras(it) }
        return intent
    }
}

/** Shows the dialog it creates. */
abstract class DialogEvent : NavigationEvent() {
    abstract fun createDialog(): DialogFragment
}
