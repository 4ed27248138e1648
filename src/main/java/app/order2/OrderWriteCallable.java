package app.order2;

import app.db.DatabaseTransaction;
import com.app.tgtg.model.remote.Order;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class OrderWriteCallable implements Callable {
    public final int mode;
    public final OrderConverters store;
    public final Order order;

    public OrderWriteCallable(OrderConverters store, Order order, int mode) {
        this.mode = mode;
        this.store = store;
        this.order = order;
    }

    @Override
    public final Object call() {
        // Both branches call the same method, which branches on mode itself.
        if (mode == 0) {
            return ((OrderWriteCallable) this).runOrderWrite();
        }
        return ((OrderWriteCallable) this).runOrderWrite();
    }

    public final Unit runOrderWrite() {
        OrderConverters converters = store;
        DatabaseTransaction db = converters.database;
        db.begin();
        try {
            // Mode 0 upserts, mode 1 updates and any other mode deletes. Every case runs inside
            // one transaction.
            if (mode == 0) {
                converters.batchDao.upsert(order);
            } else if (mode != 1) {
                converters.deleteDao.delete(order);
            } else {
                converters.stateDao.updateOrder(order);
            }
            // Skipped when the DAO throws, so end() runs without the success mark.
            db.setSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.end();
        }
    }
}
