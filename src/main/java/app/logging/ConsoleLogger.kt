/*
 * Logger2 that maps each method to a numeric level and prints accepted messages to standard
 * output.
 */
package app.logging

import app.logging.api.Logger2

class ConsoleLogger : Logger2 {

    /**
     * debug uses level 1, so 2 - 1 = 1 fails the check in log and debug messages are never
     * printed.
     */
    override fun debug(message: String) = log(1, message)

    override fun warn(message: String) = log(3, message)

    override fun error(message: String) = log(4, message)

    override fun logOptOutSkipped() = log(2, "Skip event for opt out config.")

    companion object {
        // Only messages at level 2 or above are printed.
        @JvmStatic
        fun log(level: Int, message: String) {
            if (2 - level <= 0) {
                println(message)
            }
        }
    }
}
