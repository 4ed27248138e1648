/*
 * Suspension frame for AppHelpers.updateOrder that saves the order state, store, order id and
 * resumed result between suspensions.
 */
package app.order2;

import com.app.tgtg.model.remote.order.OrderState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OrderUpdateContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public OrderState state;
    public OrderConverters store;
    public String orderId;

    public OrderUpdateContinuation(Continuation cont) {
        super(cont);
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        result = resultValue;
        // The sign bit marks a resume; updateOrder gets null and false in place of its arguments
        // and this frame as its continuation.
        labelBits |= Integer.MIN_VALUE;
        return AppHelpers.updateOrder(null, null, null, false, this);
    }
}
