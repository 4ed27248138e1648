/*
 * Navigation action that, when invoked, sends the fragment's host activity to the Discover
 * destination through a forced DestinationNavigator. Every index value, in both when expressions,
 * reaches the same navigation call, so the outcome is the same for any index.
 */
package app.checkout

import animation.Destination
import animation.DestinationNavigator

/**
 * Navigates from the host activity to the Discover destination.
 */
class DiscoverNavigationAction(private val fragment: EmbeddedCheckoutFragment, private val index: Int) : () -> Unit {
    /**
     * @see navigateToDiscover
     */
    override fun invoke() {
        // Each branch calls navigateToDiscover, which switches on index a second time.
        when (index) {
            0 -> navigateToDiscover()
            1 -> navigateToDiscover()
            2 -> navigateToDiscover()
            else -> navigateToDiscover()
        }
    }

    /**
     * Opens [Destination.DISCOVER] through a [DestinationNavigator].
     */
    private fun navigateToDiscover() =
        when (index) {
            // isForced is set before navigate() runs; requireActivity throws if the fragment is
            // not attached when the action is invoked.
            0 -> DestinationNavigator(fragment.requireActivity()).apply { destination = Destination.DISCOVER; isForced = true }.navigate()
            1 -> DestinationNavigator(fragment.requireActivity()).apply { destination = Destination.DISCOVER; isForced = true }.navigate()
            2 -> DestinationNavigator(fragment.requireActivity()).apply { destination = Destination.DISCOVER; isForced = true }.navigate()
            else -> DestinationNavigator(fragment.requireActivity()).apply { destination = Destination.DISCOVER; isForced = true }.navigate()
        }
}
