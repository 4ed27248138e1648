/*
 * Suspension frame for ChoiceCollector.collect; it keeps the resumed result and passes itself back
 * to collect.
 */
package app.order2;

import app.ui.layout.ChoiceCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocalFetchContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final ChoiceCollector fetcher;

    public LocalFetchContinuation(ChoiceCollector fetcher, Continuation cont) {
        super(cont);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        result = resultValue;
        // Sign bit set to mark the frame as resuming; collect then runs with null and this frame
        // as its arguments.
        labelBits |= Integer.MIN_VALUE;
        return fetcher.collect(null, this);
    }
}
