/*
 * Zero-argument callback chosen by kind: kind 0 builds a ProgressController from the fragment's
 * context, and any other kind shows the favorites content and resets pagination.
 */
package app.favorites

import app.checkout3.ProgressController

class FavoritesFragmentAction(
    val fragment: FavoritesFragment,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> return ProgressController(this.fragment.requireContext())
            else -> {
                // Content is shown before pagination is reset, and Unit is returned.
                this.fragment.showFavoritesContent()
                this.fragment.resetPagination()
                return Unit
            }
        }
    }
}
