/*
 * Resume frame for DiscoverRepository.loadBuckets, holding the resumed value and the progress
 * label between suspensions.
 */
package app.tracking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CartFetchContinuation extends ContinuationImpl {
	public DiscoverRepository L$0;
	public Object result;
	public int label;
	public final DiscoverRepository repository;
	
	public CartFetchContinuation(DiscoverRepository repo, Continuation continuation) {
		super(continuation);
		this.repository = repo;
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// The sign bit marks a resumption. Whatever loadBuckets returns, including the suspension
		// marker, goes back unchanged.
		label |= Integer.MIN_VALUE;
		return repository.loadBuckets(false, null, null, this);
	}
}
