package deferred

/** A value computed on first read and kept (the marketplace page's FAQ margin). */
typealias LazyValue = Lazy<Any?>

object LazyValues {
    @JvmStatic
    fun of(initializer: () -> Any?): LazyValue = lazy(initializer)
}
