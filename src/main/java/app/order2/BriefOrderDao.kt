package app.order2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.brief.BriefOrder
import data.BriefOrderQueryCallable
import data.BriefOrderReplace

/** The DAO of the `BriefOrder` table: its reads and writes are data.BriefOrderQueryCallable and data.BriefOrderReplace. */
class BriefOrderDao(@JvmField val db: LocalDatabase) {
    /** The stored brief order with this id, or null. */
    suspend fun findOrder(orderId: String): BriefOrder? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM BriefOrder WHERE orderId = ?", 1)
        query.bindString(1, orderId)
        return CoroutinesRoom.execute(db, false, CancellationSignal(), BriefOrderQueryCallable(this, query, 0)).firstOrNull()
    }

    /** Writes one brief order over the stored row of its id; the other rows stay. */
    fun replaceIntoBriefOrders(order: BriefOrder) = BriefOrderReplace(this, listOf(order), false).call()
}
