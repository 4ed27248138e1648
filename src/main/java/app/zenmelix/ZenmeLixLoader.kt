/*
 * Fetches the store for storeId and the user's id and posts it to mutableLocation; on failure it
 * posts null there and the error to mutableLatLngInfo, and a null id stops it early.
 */
package app.zenmelix

import com.app.tgtg.activities.storeview.ZenmeLixViewModel

internal suspend fun ZenmeLixViewModel.loadZenmeLix() {
    val storeId = storeId ?: return
    val userId = userRepository.getUser().userId ?: return
    val result = storeRepository.fetchStore(userId, storeId, fetchLatLngInfo()).onSuccess { storeInfo ->
        mutableLocation.value = storeInfo
    }
    result.onFailure { throwable ->
        mutableLocation.value = null
        mutableLatLngInfo.value = throwable
    }
}
