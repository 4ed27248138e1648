/*
 * Callable that writes a list of orders through the repository's DAOs in one Room transaction;
 * mode chooses between delete and insert, and call always delegates to runListWrite.
 */
package app.order2;

import androidx.room.RoomDatabase;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class OrderListCallable implements Callable {
    public final int mode;
    public final OrderRepository repository;
    public final List orders;

    public OrderListCallable(OrderRepository repo, List items, int mode) {
        this.mode = mode;
        repository = repo;
        orders = items;
    }

    @Override
    public final Object call() {
        if (mode != 0) {
            return ((OrderListCallable) this).runListWrite();
        }
        return ((OrderListCallable) this).runListWrite();
    }

    /**
     * A nonzero mode deletes the listed rows. Zero inserts them. Either runs inside one
     * transaction.
     */
    public final Unit runListWrite() {
        OrderRepository repo = repository;
        RoomDatabase db = repo.database;
        // If either DAO call throws, setTransactionSuccessful is skipped and endTransaction in
        // finally rolls the whole list back, so no partial list is written.
        db.beginTransaction();
        try {
            if (mode != 0) {
                repo.deleteDao.handleMultiple(orders);
            } else {
                repo.stateDao.insert(orders);
            }
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
