package app.logging.api

// Where the analytics client writes its own log lines.
interface Logger2 {
    fun debug(message: String)

    fun warn(message: String)

    fun error(message: String)

    fun logOptOutSkipped()
}
