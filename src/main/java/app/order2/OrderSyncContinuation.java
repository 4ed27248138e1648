/*
 * Suspension frame for AppHelpers.syncOrders that stores the resumed result.
 */
package app.order2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OrderSyncContinuation extends ContinuationImpl {
    public Object state;
    public Object result;
    public int labelBits;

    public OrderSyncContinuation(Continuation cont) {
        super(cont);
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        result = resultValue;
        // Sets the sign bit to mark a resume, then re-enters syncOrders with a null repository,
        // zero delay and this frame.
        labelBits |= Integer.MIN_VALUE;
        return AppHelpers.syncOrders(null, 0, this);
    }
}
