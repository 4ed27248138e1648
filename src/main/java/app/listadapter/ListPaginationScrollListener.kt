package app.listadapter

import androidx.recyclerview.widget.LinearLayoutManager
import app.favorites.PaginationListener

/**
 * The load-more trigger that the favourites and manufacturers lists attach to their RecyclerView:
 * [host] is the fragment that owns the list, [type] 0 for favourites and 1 for manufacturers. A
 * list shorter than one page ([pageSize]) is its own last page and never loads more.
 */
class ListPaginationScrollListener(
    override val host: Any,
    override val type: Int,
    layoutManager: LinearLayoutManager,
    pageSize: Int
) : PaginationScrollListener(pageSize, layoutManager, null), PaginationListener
