/*
 * Wraps a no-argument callback for PrisaNixFragment: kind 0 opens the MORE destination with a
 * DestinationNavigator built on the fragment's activity, and any other kind finishes that
 * activity.
 */
package app.prisanix

import animation.Destination
import animation.DestinationNavigator
import com.app.tgtg.activities.rating.thanks.PrisaNixFragment
import kotlin.jvm.internal.Lambda

class ThanksAction(private val fragment: PrisaNixFragment, private val kind: Int) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() { run() }

    fun run() {
        when (kind) {
            0 -> {
                // requireActivity throws if the fragment is not attached when the callback runs.
                val nav = DestinationNavigator(fragment.requireActivity())
                nav.destination = Destination.MORE
                nav.navigate()
                Unit
            }
            else -> {
                fragment.requireActivity().finish()
                Unit
            }
        }
    }
}
