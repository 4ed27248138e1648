package holders

/** A list entry that holds one value, read with get() (for contact-us choices: their text's string id). */
interface ValueHolder<T> {
    fun get(): T
}
