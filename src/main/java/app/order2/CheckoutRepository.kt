package app.order2

import androidx.room.RoomDatabase

/** The DAO of the local database's `biodata` table; UserRepository holds it. */
class CheckoutRepository(val db: RoomDatabase)
