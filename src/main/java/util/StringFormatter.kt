package util

/** Reads the server's string codes. */
object StringFormatter {
    /** A referral's acceptance state as its number; a missing or unreadable one is 0. */
    @JvmStatic
    fun parseAcceptanceState(state: String?): Int = state?.trim()?.toIntOrNull() ?: 0

    /** A referral acceptance state as the server writes it; parseAcceptanceState reads it back. */
    @JvmStatic
    fun resolve(state: Int): String = state.toString()
}
