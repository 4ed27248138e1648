/*
 * Resume frame for AuthRepository.authByPollingId, holding the resumed value and the progress
 * label.
 */
package app.tracking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class OrderStartContinuation extends ContinuationImpl {
	public AuthRepository L$0;
	public Object result;
	public int label;
	public final AuthRepository service;
	
	public OrderStartContinuation(AuthRepository aVar, Continuation cont) {
		super(cont);
		service = aVar;
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// The sign bit marks a resumption. The result of authByPollingId is handed back unchanged,
		// even when it is the suspension marker.
		label |= Integer.MIN_VALUE;
		return service.authByPollingId(null, this);
	}
}
