/*
 * Resume frame for UserRepository.fetchItem, holding the resumed value and the progress label.
 */
package app.tracking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ItemFetchContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final UserRepository service;
	
	public ItemFetchContinuation(UserRepository maService, Continuation continuation) {
		super(continuation);
		this.service = maService;
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// The sign bit marks a resumption. The result of fetchItem, including the suspension
		// marker, is handed back unchanged.
		label |= Integer.MIN_VALUE;
		return service.fetchItem(
			null, null, null, null, this
		);
	}
}
