/*
 * Resume frame for DiscoverRepository.loadCart, which keeps its progress in result and label while
 * it is suspended.
 */
package app.tracking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CartLoadContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final DiscoverRepository repository;
	
	public CartLoadContinuation(DiscoverRepository repo, Continuation continuation) {
		super(continuation);
		this.repository = repo;
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// The sign bit marks this call as a resumption. COROUTINE_SUSPENDED is returned unchanged,
		// and a finished value is passed through ResultBox.box.
		label |= Integer.MIN_VALUE;
		obj = repository.loadCart(null, this);
		if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return obj;
		}
		return ResultBox.box(obj);
	}
}
