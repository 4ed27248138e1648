/*
 * Function that, given a continuation, starts AppHelpers.syncOrders for one repository with the
 * delay value 500.
 */
package app.order2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class OrderSyncLambda implements Function1 {
    public final OrderRepository repository;
    public final int delayMs = 500;

    public OrderSyncLambda(OrderRepository repo) {
        repository = repo;
    }

    @Override
    public final Object invoke(Object continuation) {
        OrderRepository repo = repository;
        int delay = delayMs;
        Continuation cont = (Continuation) continuation;
        // getClass throws NullPointerException on a null repository before syncOrders is called.
        repo.getClass();
        return AppHelpers.syncOrders(repo, delay, cont);
    }
}
