/*
 * Saves ApiClient.refresh's state while it is suspended: the resume result, the state label and
 * fields kept across the suspension. On resume, invokeSuspend stores the result and re-enters
 * refresh, passing this frame as its continuation.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.FileNotFoundException;

import wn.d_2;

import kotlin.coroutines.Continuation;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public d_2 continuation;
    public ApiClient fallbackClient;
    public final ApiClient apiClient;

    public RefreshContinuation(ApiClient apiClient, Continuation completion) {
        super(completion);
        this.apiClient = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sign bit marks that the call is resuming through this frame
        this.label |= Integer.MIN_VALUE;
        return this.apiClient.refresh(this);
    }
}
