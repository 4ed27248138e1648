/*
 * Room database implementation: it builds the SQLite open helper around a schema delegate, tracks
 * five table names for change notifications, wipes the stored tables on request and hands out one
 * lazily created instance of each DAO. DAO fields are volatile and filled under a lock on this
 * database, so concurrent callers share one instance. onOpened must run when the file opens so the
 * invalidation tracker has a database to watch.
 */
package com.app.tgtg.gateway.local

import android.content.Context
import delegate.SchemaDelegate
import java.util.Arrays
import java.util.Collections
import app.order2.BriefOrderDao
import app.order2.CheckoutRepository
import app.order2.ContextDao
import app.order2.DataStoreFactory
import app.order2.OrderRepository
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class LocalDatabase_Impl : LocalDatabase() {
    /**
     * Volatile so a DAO written inside the lock is seen by threads that read it on the unlocked
     * fast path.
     */
    @Volatile
    private var _briefOrderDao: ContextDao? = null

    @Volatile
    private var _impressionDao: OrderRepository? = null

    @Volatile
    private var _biodataDao: CheckoutRepository? = null

    @Volatile
    private var _orderDao: BriefOrderDao? = null

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        // No shadow or view tables; writes to any of these table names notify the tracker's
        // observers.
        return InvalidationTracker(this, shadowTablesMap, _viewTables, "orders", "impressions", "biodata", "paymentdata", "BriefOrder")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Passed below as the SQLite callback, so create, open and upgrade events go through the
        // schema delegate.
        val _openCallback = RoomOpenHelper(config, SchemaDelegate(this, 29, 1), "9fa83c3bdcff582d14010159f86f6e49", "e9259d3a1ee60b68bb82cdbf1f18ed35")
        val context: Context = config.context
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(config.name).callback(_openCallback).build()
        val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // No auto-migrations are declared, so this list and the required spec set below are empty.
        return Arrays.asList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        // Every DAO class, plus DataStoreFactory, maps to an empty list: none needs a type
        // converter.
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(ContextDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(OrderRepository::class.java, Collections.emptyList())
        _typeConvertersMap.put(CheckoutRepository::class.java, Collections.emptyList())
        _typeConvertersMap.put(DataStoreFactory::class.java, Collections.emptyList())
        _typeConvertersMap.put(BriefOrderDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /** Called by the schema delegate once the file is open: Room's own open step. */
    fun onOpened(_db: SupportSQLiteDatabase) {
        // Stored first so later database calls use this connection; the tracker is then started on
        // the same connection.
        mDatabase = _db
        internalInitInvalidationTracker(_db)
    }

    override fun clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread()
        val _db = super.getOpenHelper().writableDatabase
        try {
            // All four deletes run in one transaction; if one throws, endTransaction runs without
            // success and the deletes roll back.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `orders`")
            _db.execSQL("DELETE FROM `impressions`")
            _db.execSQL("DELETE FROM `biodata`")
            _db.execSQL("DELETE FROM `BriefOrder`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs even after a failed delete: the write-ahead log is checkpointed, then VACUUM
            // runs only outside a transaction, since SQLite rejects VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun briefOrderDao(): ContextDao {
        // Double-checked: the unlocked read skips the lock once the DAO exists, and the second
        // check inside the lock stops two racing threads from building two instances. The other
        // three accessors follow the same pattern.
        if (_briefOrderDao != null) {
            return _briefOrderDao!!
        } else {
            synchronized(this) {
                if (_briefOrderDao == null) {
                    _briefOrderDao = ContextDao(this)
                }
                return _briefOrderDao!!
            }
        }
    }

    override fun impressionDao(): OrderRepository {
        if (_impressionDao != null) {
            return _impressionDao!!
        } else {
            synchronized(this) {
                if (_impressionDao == null) {
                    _impressionDao = OrderRepository(this)
                }
                return _impressionDao!!
            }
        }
    }

    override fun biodataDao(): CheckoutRepository {
        if (_biodataDao != null) {
            return _biodataDao!!
        } else {
            synchronized(this) {
                if (_biodataDao == null) {
                    _biodataDao = CheckoutRepository(this)
                }
                return _biodataDao!!
            }
        }
    }

    override fun orderDao(): BriefOrderDao {
        if (_orderDao != null) {
            return _orderDao!!
        } else {
            synchronized(this) {
                if (_orderDao == null) {
                    _orderDao = BriefOrderDao(this)
                }
                return _orderDao!!
            }
        }
    }
}
