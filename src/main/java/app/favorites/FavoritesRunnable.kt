/*
 * Posted task chosen by kind: kind 0 replays the heart animation if it exists, and any other kind
 * advances pagination and loads the next page.
 */
package app.favorites

class FavoritesRunnable(
    val fragment: FavoritesFragment,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> {
                val animation = this.fragment.heartAnimation
                if (animation != null) {
                    animation.playAnimation()
                }
            }

            else -> {
                val viewModel = this.fragment.viewModel
                val currentPage = viewModel.page
                // Marking the last page uses the page before incrementing, so page 3 with
                // prefetchDistance 2 ends paging.
                if (currentPage > viewModel.prefetchDistance) {
                    viewModel.isLastPage = true
                }
                viewModel.page = currentPage + 1
                // Loads the page number read before the increment, so page 3 loads 3 and leaves
                // the counter at 4.
                this.fragment.loadPage(currentPage)
            }
        }
        return
    }
}
