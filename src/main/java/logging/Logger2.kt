package logging

// Where the analytics client writes its own log lines.
interface Logger2 {
    fun logOptOut()

    fun logError(message: String)

    fun logWarn(message: String)

    fun logDebug(message: String)
}
