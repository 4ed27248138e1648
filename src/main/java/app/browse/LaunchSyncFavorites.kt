package app.browse

import oj.b1_2

suspend fun launchSyncFavorites(browseFragment: BrowseFragment) {
    // syncFavorites runs inside the block passed to b1_2.W with this fragment.
    b1_2.W(browseFragment) { syncFavorites(browseFragment) }
}
