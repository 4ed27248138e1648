/*
 * Callable that applies one write for a single order inside a Room transaction; call always goes
 * through runOrderWrite.
 */
package app.order2;

import androidx.room.RoomDatabase;
import com.app.tgtg.model.remote.Order;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class OrderWriteCallable implements Callable {
    public final int mode;
    public final ContextDao store;
    public final Order order;

    public OrderWriteCallable(ContextDao store, Order order, int mode) {
        this.mode = mode;
        this.store = store;
        this.order = order;
    }

    @Override
    public final Object call() {
        if (mode == 0) {
            return ((OrderWriteCallable) this).runOrderWrite();
        }
        return ((OrderWriteCallable) this).runOrderWrite();
    }

    public final Unit runOrderWrite() {
        ContextDao converters = store;
        RoomDatabase db = converters.db;
        db.beginTransaction();
        try {
            // Mode 0 upserts through batchDao, mode 1 goes to stateDao, and any other mode, such
            // as 2, goes to deleteDao.
            if (mode == 0) {
                converters.batchDao.upsert(order);
            } else if (mode != 1) {
                converters.deleteDao.handle(order);
            } else {
                converters.stateDao.handle(order);
            }
            // Reached only when the DAO call returns; otherwise endTransaction in finally rolls
            // the write back.
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
