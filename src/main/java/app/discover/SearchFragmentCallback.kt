package app.discover

/**
 * The search list's callback that ToolbarClickListener hands the sort sheet (kind 0): a sort was
 * chosen, so the search runs again from its first page under the new order.
 */
class SearchFragmentCallback(private val fragment: SearchFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.resetSearch()
    }
}
