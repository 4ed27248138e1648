package app.listeners

/** Asked for the next page when a paged list is scrolled to its end. */
fun interface LoadMoreHandler {
    fun onLoadMore()
}
