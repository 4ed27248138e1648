package app.map

import sg.b_2

// Type 0 runs the wrapped listener; any other type refreshes the controller's cached zoom.
class MapRunnable(val type: Int, val target: Any) : b_2 {
    override fun a() {
        when (type) {
            // Throws ClassCastException when target is not a no-argument function.
            0 -> (target as () -> Unit).invoke()
            else -> {
                target as MapController
                target.zoom = target.map.o().c
            }
        }
    }
}
