/*
 * Holds the Room database and three DAO helpers. Each helper is built with a back reference to
 * this repository and the same database, so writes through any of them go to one database.
 */
package app.order2;

import animation.ResponseConverters;
import androidx.room.RoomDatabase;
import app.order.OrderBatchDeleter;
import app.order.OrderDeleter;
import app.order.OrderStateUpdater;
import com.app.tgtg.gateway.local.LocalDatabase;

public final class OrderRepository {
    public final OrderStateUpdater stateDao;
    public final OrderDeleter deleteDao;
    public final OrderBatchDeleter batchDao;
    public final RoomDatabase database;
    public final ResponseConverters lock = ResponseConverters.INSTANCE;

    public OrderRepository(LocalDatabase db) {
        database = db;
        stateDao = new OrderStateUpdater(this, db, 9);
        deleteDao = new OrderDeleter(this, db, 2);
        batchDao = new OrderBatchDeleter(this, db, 2);
    }
}
