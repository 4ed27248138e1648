/*
 * Resume frame for DiscoverRepository.groupCart, holding the resumed value and the progress label
 * between suspensions.
 */
package app.tracking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CartGroupContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final DiscoverRepository repository;
	
	public CartGroupContinuation(DiscoverRepository repo, Continuation continuation) {
		super(continuation);
		this.repository = repo;
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// The sign bit marks a resumption. The result of groupCart, suspended or not, goes back
		// unchanged.
		label |= Integer.MIN_VALUE;
		return repository.groupCart(null, this);
	}
}
