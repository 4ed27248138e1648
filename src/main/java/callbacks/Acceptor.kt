package callbacks

/**
 * Takes one value and acts on it; a DebouncedClickListener hands its clicked view to one.
 */
fun interface Acceptor<T> {
    fun accept(value: T)
}
