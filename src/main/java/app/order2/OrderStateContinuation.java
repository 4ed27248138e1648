/*
 * Suspension frame for AppHelpers.updateOrderState, holding its saved state, order state, flag and
 * resumed result.
 */
package app.order2;

import com.app.tgtg.model.remote.order.OrderState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OrderStateContinuation extends ContinuationImpl {
    public Object state;
    public Object result;
    public OrderState context;
    public boolean flag;
    public int labelBits;

    public OrderStateContinuation(Continuation cont) {
        super(cont);
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        result = resultValue;
        // The sign bit flags a resume; the arguments passed are null and false, so the fields
        // saved here are what the resumed call has to go on.
        labelBits |= Integer.MIN_VALUE;
        return AppHelpers.updateOrderState(null, null, null, false, this);
    }
}
