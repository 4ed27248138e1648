package app.tracking

import app.analytics3.Impression
import app.worker.e_2
import yd.n_2

class SyncTimestampJob(
    private val dataHolder: Impression,
    private val repository: ImpressionTracker
) {
    /**
     * Updates the impression's session time and writes it through the impression DAO.
     */
    public suspend fun run() {
        // Session time is stored as text, so the updated value is converted before the write.
        dataHolder.sessionTime = ImpressionTracker.updateSessionTime(repository).toString()
        val dao = repository.impressionDao
        n_2.t(dao.database, e_2(dao, 7, dataHolder))
    }
}
