/*
 * Suspends while runWithLifecycle runs a FavoritesCollectBlock bound to the fragment.
 */
package app.favorites

import app.lifecycle.runWithLifecycle

suspend fun FavoritesLoadCoroutine(fragment: FavoritesFragment) {
    runWithLifecycle(fragment, FavoritesCollectBlock(fragment, null))
}
