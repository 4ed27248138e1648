/*
 * Requests one item with the cached user id and an origin location, returning the API result.
 */
package app.tracking

import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemRequest

class SetItemOriginJob(
    private val source: DiscoverRepository,
    private val itemId: String,
    private val origin: LatLngInfo,
) {
    suspend fun run(): Result<Any?> {

        // A missing cached id becomes an empty string.
        val userId: String = source.cachedUserId ?: ""
        val request =ItemRequest().setUserId(userId).setOrigin(origin)
        return source.apiService.requestItem(itemId, request)
    }
}
