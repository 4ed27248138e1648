/*
 * Function that binds a store, an order id and a state and, when given a continuation, runs
 * AppHelpers.updateOrder with needsSync fixed to false.
 */
package app.order2;

import com.app.tgtg.model.remote.order.OrderState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class OrderUpdateLambda implements Function1 {
    public final OrderConverters store;
    public final String orderId;
    public final OrderState state;
    /**
     * The constructor never sets this, so every call passes false.
     */
    public final boolean needsSync = false;

    public OrderUpdateLambda(OrderConverters store, String orderId, OrderState state) {
        this.store = store;
        this.orderId = orderId;
        this.state = state;
    }

    @Override
    public final Object invoke(Object continuation) {
        OrderConverters store = this.store;
        String orderId = this.orderId;
        OrderState state = this.state;
        boolean needsSync = this.needsSync;
        Continuation cont = (Continuation) continuation;
        // Throws NullPointerException here if store is null, before updateOrder runs.
        store.getClass();
        return AppHelpers.updateOrder(store, orderId, state, needsSync, cont);
    }
}
