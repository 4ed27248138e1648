package app.favorites

import app.listadapter.LoadMoreCallback

/** A load-more callback that names its host by the same type convention as PaginationListener. */
interface ScrollCallback : LoadMoreCallback {
    val host: Any
    val type: Int
}
