/*
 * Reads the stored refresh token once; null when none is stored.
 */
package app.order2

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal suspend fun AuthRepository.readRefreshToken(): String? {
    return authDataStore.data.map { it[AuthRepository.REFRESH_TOKEN_KEY] }.first()
}
