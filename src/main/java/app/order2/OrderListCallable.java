package app.order2;

import app.db.DatabaseTransaction;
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
        // Both branches run the same method, which reads mode again to choose its DAO.
        if (mode != 0) {
            return ((OrderListCallable) this).runListWrite();
        }
        return ((OrderListCallable) this).runListWrite();
    }

    /**
     * A nonzero mode deletes the listed orders. Zero updates their states. Either runs inside one
     * transaction.
     */
    public final Unit runListWrite() {
        OrderRepository repo = repository;
        DatabaseTransaction db = repo.database;
        db.begin();
        try {
            if (mode != 0) {
                repo.deleteDao.deleteOrders(orders);
            } else {
                repo.stateDao.updateStates(orders);
            }
            // This is reached only if the DAO call returns. An exception leaves the transaction
            // unmarked when end() runs.
            db.setSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.end();
        }
    }
}
