/*
 * Resume frame for VoucherManager.refreshFavorites, which takes no argument besides this
 * continuation and keeps its progress in result and label.
 */
package app.tracking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FavoritesRefreshContinuation extends ContinuationImpl {
	public VoucherManager L$0;
	public Object result;
	public int label;
	public final VoucherManager repository;
	
	public FavoritesRefreshContinuation(VoucherManager repo, Continuation continuation) {
		super(continuation);
		this.repository = repo;
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// The sign bit marks a resumption. COROUTINE_SUSPENDED is propagated as is, and any other
		// result is passed through ResultBox.box.
		label |= Integer.MIN_VALUE;
		obj = repository.refreshFavorites(this);
		if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return obj;
		}
		return ResultBox.box(obj);
	}
}
