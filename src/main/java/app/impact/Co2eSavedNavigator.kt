/*
 * Wraps one screen action as a zero-argument function, so code that only stores and later invokes
 * it, such as the retry error built in Co2eSavedUiHandler, can trigger navigation or get a
 * controller.
 */
package app.impact

import animation.Destination
import animation.DestinationNavigator
import app.checkout3.ProgressController
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedActivity

// kind 0 opens the Discover screen, any other value creates the progress controller
class CoroutineNavigator(private val activity: Co2eSavedActivity, private val kind: Int) : () -> Any
{
    override fun invoke(): Any = when (kind)
    {
        0 ->
        {
            val navigator = DestinationNavigator(activity)
            navigator.destination = Destination.DISCOVER
            navigator.clearTask = true
            navigator.navigate()
            // Returns Unit explicitly, so both branches yield a value of type Any.
            Unit
        }
        else -> ProgressController(activity)
    }
}
