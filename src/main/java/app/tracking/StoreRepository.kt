package app.tracking

import app.api.ApiService
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.store.requests.StoreRequest

class StoreRepository(
    private val apiService: ApiService
) {
    /**
     * id goes inside StoreRequest with latLng, while storeId is passed separately.
     */
    suspend fun fetchStore(id: String, storeId: String, latLng: LatLngInfo): Result<*> {
        val request = StoreRequest(id, latLng)
        return apiService.getStore(storeId, request)
    }
}
