/*
 * Suspension frame for ChoiceCollector.collect that keeps the resumed result and re-enters collect
 * with itself as continuation.
 */
package app.order2;

import app.ui.layout.ChoiceCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuationB extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final ChoiceCollector fetcher;

    public FetchContinuationB(ChoiceCollector fetcher, Continuation cont) {
        super(cont);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        result = resultValue;
        // Setting the sign bit marks the frame as resuming; collect gets null as its first
        // argument.
        labelBits |= Integer.MIN_VALUE;
        return fetcher.collect(null, this);
    }
}
