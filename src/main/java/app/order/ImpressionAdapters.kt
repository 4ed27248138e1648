package app.order

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.analytics3.Impression
import app.order2.OrderRepository
import com.app.tgtg.gateway.local.LocalDatabase

/*
 * The adapters of the `impressions` table that OrderRepository, its DAO, holds (Room's generated
 * DAO code, written by hand): the insert, the delete by row id and the clearing statement.
 */

class OrderStateUpdater(val repository: OrderRepository, database: LocalDatabase, val kind: Int) :
    EntityInsertionAdapter<Impression>(database) {
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `impressions` (`sessionTime`,`timeStampUtc`,`timeStampLocal`,`itemId`,`contextType`,`itemStock`,`discoverBucketId`,`itemPositionHorizontal`,`itemPositionVertical`,`coverPictureId`,`logoPictureId`,`deeplinkId`,`platformName`,`appVersion`,`storeNameAndBranch`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

    override fun bind(statement: SupportSQLiteStatement, entity: Impression) {
        val texts = listOf(entity.sessionTime, entity.timeStampUtc, entity.timeStampLocal, entity.itemId, entity.contextType?.name)
        texts.forEachIndexed { index, value -> if (value == null) statement.bindNull(index + 1) else statement.bindString(index + 1, value) }
        statement.bindLong(6, entity.itemStock.toLong())
        if (entity.discoverBucketId == null) statement.bindNull(7) else statement.bindString(7, entity.discoverBucketId)
        entity.itemPositionHorizontal.let { if (it == null) statement.bindNull(8) else statement.bindLong(8, it.toLong()) }
        entity.itemPositionVertical.let { if (it == null) statement.bindNull(9) else statement.bindLong(9, it.toLong()) }
        val rest = listOf(entity.coverPictureId, entity.logoPictureId, entity.deeplinkId, entity.platformName, entity.appVersion, entity.storeNameAndBranch)
        rest.forEachIndexed { index, value -> if (value == null) statement.bindNull(index + 10) else statement.bindString(index + 10, value) }
        statement.bindLong(16, entity.id)
    }
}

class OrderDeleter(val repository: OrderRepository, database: LocalDatabase, val kind: Int) :
    EntityDeletionOrUpdateAdapter<Impression>(database) {
    override fun createQuery(): String = "DELETE FROM `impressions` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: Impression) {
        statement.bindLong(1, entity.id)
    }
}

class OrderBatchDeleter(val repository: OrderRepository, database: LocalDatabase, val kind: Int) :
    SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM `impressions`"
}
