package app.browse

import app.lifecycle.repeatOnLifecycle

suspend fun launchSyncFavorites(browseFragment: BrowseFragment) {
    // syncFavorites runs each time this fragment is started (repeatOnLifecycle).
    repeatOnLifecycle(browseFragment) { syncFavorites(browseFragment) }
}
