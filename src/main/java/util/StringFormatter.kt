package util

/** Reads the numbers the server sends as text. */
object StringFormatter {
    /** A state sent as a number in text; anything else counts as 0. */
    @JvmStatic
    fun parseState(state: String): Int = state.trim().toIntOrNull() ?: 0
}
