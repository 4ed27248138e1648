package app.flow

// Calls the captured block with the captured value and hands back its result.
class ValueCallCoroutine<out T>(private val block: suspend (Any) -> T, private val value: Any) {
    /**
     * The receiver is never used; every call passes the captured value to block instead.
     */
    suspend fun run(receiver: Any?): T {
        return block(value)
    }
}
