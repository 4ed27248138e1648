package navigation

import animation.Destination
import app.base.BaseFragment

/** Opens a tab of the main screen; [source] names where the user came from. */
interface DestinationNavigator {
    fun navigateToDestination(destination: Destination, source: String?): BaseFragment
}
