/*
 * Resume frame for AuthRepository.logout, holding the resumed value and the progress label.
 */
package app.tracking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class OrderResetContinuation extends ContinuationImpl {
	public AuthRepository L$0;
	public Object result;
	public int label;
	public final AuthRepository repository;
	
	public OrderResetContinuation(AuthRepository repo, Continuation continuation) {
		super(continuation);
		this.repository = repo;
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// The sign bit marks a resumption. Whatever logout returns, suspended or not, is handed
		// back unchanged.
		label |= Integer.MIN_VALUE;
		return repository.logout(this);
	}
}
