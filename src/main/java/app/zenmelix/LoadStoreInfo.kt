/*
 * Resolves a store id from the view model or its stored information, fetches that store for the
 * current user with the device location when permitted, and publishes the store, a no-location
 * event flag and a favorite value into the view model's mutable state. Without an id nothing
 * happens; failures clear the store.
 */
package app.zenmelix

import kotlinx.coroutines.CancellationException
import com.app.tgtg.activities.storeview.StoreViewModel
import animations.getCurrentLocation
import com.app.tgtg.model.remote.item.LatLngInfo

suspend fun StoreViewModel.loadStoreInfo() {
    try {
        val storeId: String? = storeId ?: storeInformation?.store_id

        if (storeId != null) {
            val location: LatLngInfo? = if (locationManager.locationClient.hasLocationPermission()) {
                getCurrentLocation(locationManager.locationClient)
            } else {
                mutableEvent.value = true
                null
            }

            mutableEvent.value = (location == null)

            val userId = userRepository.getCurrentUser().userId
            if (userId == null) {
                mutableFavorite.value = isFromDeeplink()
            } else {
                val kResult = storeRepository.fetchStore(user = userId, storeID = storeId, location = location)

                if (kResult.exceptionOrNull() != null) {
                    mutableStore.value = null
                    mutableFavorite.value = isFromDeeplink()
                } else {
                    mutableStore.value = kResult.getOrNull()
                }
            }

        }

    } catch (e: Throwable) {
        // Rethrowing keeps coroutine cancellation working; any other throwable is handled like a
        // failed fetch.
        if (e is CancellationException) throw e
        mutableStore.value = null
        mutableFavorite.value = isFromDeeplink()
    }

}
