package collect

/**
 * Collects keys in the order they are added; [capacity] presizes the list.
 */
class KeyListBuilder(capacity: Int) {
    @JvmField
    val items: MutableList<String> = ArrayList(capacity)

    fun add(key: String): KeyListBuilder {
        items.add(key)
        return this
    }
}
