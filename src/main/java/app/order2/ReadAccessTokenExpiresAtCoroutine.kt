/*
 * Reads the stored access token expiry once; null when none is stored.
 */
package app.order2

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal suspend fun AuthRepository.readAccessTokenExpiresAt(): Long? {
    return authDataStore.data.map { it[AuthRepository.EXPIRES_AT_KEY] }.first()
}
