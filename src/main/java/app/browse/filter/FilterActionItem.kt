package app.browse.filter

import android.view.View

/**
 * A row of the browse filter list: [viewType] picks its view (0 the filter button, 1 the search
 * row, 2 to 4 labelled rows) and [onClick] runs when the row is tapped.
 */
open class FilterActionItem(type: Int, action: (View) -> Unit) {
    val viewType: Int = type
    val onClick: (View) -> Unit = action
}
