/*
 * Resume frame for VoucherManager.toggleFavorites, with extra object and boolean slots beside
 * result and label.
 */
package app.tracking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FavoritesToggleContinuation extends ContinuationImpl {
	public Object L$0;
	public boolean Z$0;
	public Object result;
	public int label;
	public final VoucherManager repository;
	
	public FavoritesToggleContinuation(VoucherManager repo, Continuation continuation) {
		super(continuation);
		this.repository = repo;
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// The sign bit marks a resumption. The result of toggleFavorites is returned unchanged,
		// even when it is the suspension marker.
		label |= Integer.MIN_VALUE;
		return repository.toggleFavorites(false, this);
	}
}
