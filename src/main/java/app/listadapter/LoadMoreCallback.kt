package app.listadapter

/** What a PaginationScrollListener calls on each scroll of more than a few pixels (a ScrollCallback). */
interface LoadMoreCallback
