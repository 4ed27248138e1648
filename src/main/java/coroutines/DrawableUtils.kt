package coroutines

object DrawableUtils {
    /** Throws IllegalArgumentException with [message] unless [condition] holds. */
    @JvmStatic
    fun checkArgument(message: String, condition: Boolean) {
        require(condition) { message }
    }
}
