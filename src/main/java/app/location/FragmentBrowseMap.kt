package app.location

/**
 * A location listener's registration that a kind-1 ResultDispatcher opens again: its [stateHolder]
 * keeps, under its own lock, whether it was closed, its ListenerState and the [AnimBuilder] that
 * registers it.
 */
class FragmentBrowseMap(val stateHolder: StateHolder) {
    class StateHolder(var closed: Boolean, var data: Any?, val owner: Any?)
}
