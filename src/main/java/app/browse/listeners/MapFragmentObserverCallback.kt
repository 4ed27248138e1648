package app.browse.listeners

import app.checkout3.ProgressController

/**
 * The map screen's callbacks without arguments; kind picks the handler. 10 makes the screen's
 * progress popup, 0 and 1 end a camera animation (finished or cancelled).
 */
class MapFragmentObserverCallback<R>(private val owner: BrowseMapFragment, private val kind: Int) : () -> R {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): R = when (kind) {
        10 -> ProgressController(owner.requireContext())
        // The camera stopped where the animation left it: the overlay's radius follows
        else -> owner.browseOverlay?.updateRadius()
    } as R
}
