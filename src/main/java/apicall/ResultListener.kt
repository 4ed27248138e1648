package apicall

/** Told of a result: [handleResult] gets the listener (or value) that the result is for. */
interface ResultListener {
    fun handleResult(listener: Any?)
}
