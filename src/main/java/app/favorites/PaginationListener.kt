package app.favorites

/**
 * What a PaginationScrollListener subclass tells about its list: the host ([type] 0 a
 * FavoritesFragment, any other value a ManufacturerFragment).
 */
interface PaginationListener {
    val host: Any
    val type: Int
}
