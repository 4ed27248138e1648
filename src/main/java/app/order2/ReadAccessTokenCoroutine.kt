/*
 * Reads the stored access token once; null when none is stored.
 */
package app.order2

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal suspend fun AuthRepository.readAccessToken(): String? {
    return authDataStore.data.map { it[AuthRepository.ACCESS_TOKEN_KEY] }.first()
}
