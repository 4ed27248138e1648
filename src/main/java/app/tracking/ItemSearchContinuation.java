/*
 * Resume frame for UserRepository.searchItems, with a repository-typed slot beside result and
 * label.
 */
package app.tracking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ItemSearchContinuation extends ContinuationImpl {
	public UserRepository L$0;
	public Object result;
	public int label;
	public final UserRepository repository;
	
	public ItemSearchContinuation(UserRepository repo, Continuation continuation) {
		super(continuation);
		this.repository = repo;
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// The sign bit marks a resumption. Whatever searchItems returns, suspended or not, is
		// handed back unchanged.
		label |= Integer.MIN_VALUE;
		return repository.searchItems(this);
	}
}
