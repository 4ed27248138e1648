package app.browse.model

/** The collection days a search can be narrowed to. */
enum class CollectionDay {
    TODAY,
    TOMORROW,
}
