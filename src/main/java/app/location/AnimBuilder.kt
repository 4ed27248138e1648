package app.location

/** Registers a listener again under its [handle]; [key] names the call. */
interface AnimBuilder {
    fun start(handle: Any, key: Int)
}
