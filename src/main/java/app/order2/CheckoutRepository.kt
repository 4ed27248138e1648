package app.order2

import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import uc.OrderEntity

/**
 * LocalDatabase's biodata DAO: the encrypted secrets of the cards stored on this device, one row
 * per card identifier. Callers run its calls on [dispatcher].
 */
class CheckoutRepository(val db: RoomDatabase) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    fun getBioData(cardIdentifier: String): String? =
        db.query("SELECT bio_data FROM biodata WHERE card_identifier = ?", arrayOf(cardIdentifier)).use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
        }

    fun confirmSavedPayment(entity: OrderEntity) {
        db.runInTransaction {
            db.openHelper.writableDatabase.execSQL(
                "INSERT OR REPLACE INTO biodata (card_identifier, bio_data) VALUES (?, ?)",
                arrayOf(entity.cardIdentifier, entity.bioData)
            )
        }
    }

    fun deleteCard(cardIdentifier: String) {
        db.runInTransaction {
            db.openHelper.writableDatabase.execSQL("DELETE FROM biodata WHERE card_identifier = ?", arrayOf(cardIdentifier))
        }
    }
}
