/*
 * Fetches one store by ID, building the request from the user and optional location, and returns
 * the API's Result unchanged, so callers handle failure themselves.
 */
package app.tracking

import app.api.ApiService
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.store.requests.StoreRequest

class StoreRepository(
    private val apiService: ApiService
) {
    suspend fun fetchStore(user: String, storeID: String, location: LatLngInfo?): Result<StoreInformation> {
        val request = StoreRequest(user, location)
        return apiService.getStore(storeID, request)
    }
}
