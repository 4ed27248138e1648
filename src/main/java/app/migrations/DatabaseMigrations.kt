package app.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import delegate.SchemaDelegate

/**
 * The schema steps of the local database from version 7 to [SchemaDelegate.VERSION] (versions 1 to
 * 6 are recreated by the builder). The old schemas are not part of the project, so each step drops
 * the tables and creates them at the current schema; the orders come back with the next sync.
 */
class RecreateTablesMigration(startVersion: Int) : Migration(startVersion, startVersion + 1) {
    override fun migrate(database: SupportSQLiteDatabase) {
        SchemaDelegate.dropTables(database)
        SchemaDelegate.createTables(database)
    }
}

object DatabaseMigrations {
    @JvmField val STEP_1 = RecreateTablesMigration(7)
    @JvmField val STEP_2 = RecreateTablesMigration(8)
    @JvmField val STEP_3 = RecreateTablesMigration(9)
    @JvmField val STEP_4 = RecreateTablesMigration(10)
    @JvmField val STEP_5 = RecreateTablesMigration(11)
    @JvmField val STEP_6 = RecreateTablesMigration(12)
    @JvmField val STEP_7 = RecreateTablesMigration(13)
    @JvmField val STEP_8 = RecreateTablesMigration(14)
    @JvmField val STEP_9 = RecreateTablesMigration(15)
    @JvmField val STEP_10 = RecreateTablesMigration(16)
    @JvmField val STEP_11 = RecreateTablesMigration(17)
    @JvmField val STEP_12 = RecreateTablesMigration(18)
    @JvmField val STEP_13 = RecreateTablesMigration(19)
    @JvmField val STEP_14 = RecreateTablesMigration(20)
    @JvmField val STEP_15 = RecreateTablesMigration(21)
    @JvmField val STEP_16 = RecreateTablesMigration(22)
    @JvmField val STEP_20 = RecreateTablesMigration(26)
    @JvmField val STEP_22 = RecreateTablesMigration(28)
}

val Step17Migration = RecreateTablesMigration(23)
val Step18Migration = RecreateTablesMigration(24)
val Step19Migration = RecreateTablesMigration(25)
val Step21Migration = RecreateTablesMigration(27)
