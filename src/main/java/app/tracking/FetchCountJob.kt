/*
 * Reads the stored count once from the tracker's preference data, taking the first emission and
 * returning 0 when unset.
 */
package app.tracking

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class FetchCountJob(
    private val dataSource: ImpressionTracker
) {
    suspend operator fun invoke(): Long {
        val count = dataSource.eventDataStore.data
            .map { preferences -> preferences[ImpressionTracker.COUNT_KEY] }
            .first()
        return count ?: 0L
    }
}
