package android.support.v4.media

import android.view.View

/**
 * A view binding that holds its layout's views by place rather than by name, for the small layouts
 * (dialogs, sheets, rows) whose callers look their views up themselves: [b] is the root, [c] to [i]
 * the views in the order the caller passes them, [kind] the layout they come from.
 */
class b_2(
    val b: View,
    val c: View,
    val d: View,
    val e: View,
    val f: View,
    val g: View,
    val h: View,
    val i: View,
    val kind: Int,
) {
    fun a(): View = b

    // The search chip's views (kind 1, browse_search_filter_item) under its binding's names
    val searchText: View get() = g
    val clearSearchLayout: View get() = c
}
