/*
 * A two-argument suspend lambda that pushes a loading flag to the main activity's favorites icon.
 * invoke builds a fresh copy through create and runs it once with Unit as the input.
 */
package app.tracking;

import kotlin.ResultKt;
import com.app.tgtg.activities.main.MainActivity;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import filter.BucketFilter;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class MainActivityLoadingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	public final BucketFilter activity;
	public final boolean loading;
	
	public MainActivityLoadingContinuation(BucketFilter filter, boolean loading, Continuation cont) {
		super(2, cont);
		this.activity = filter;
		this.loading = loading;
	}
	
	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Each invocation starts from a new instance, so one lambda object can be launched many
		// times without sharing progress.
		return ((MainActivityLoadingContinuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		// A failed input result is rethrown here before any UI work happens.
		ResultKt.throwOnFailure(obj);
		// A null filter skips the update. A non-null filter that is not a MainActivity makes the
		// cast throw ClassCastException.
		if (activity != null) {
			((MainActivity) activity).updateFavoritesIcon(loading);
		}
		return Unit.INSTANCE;
	}
	
	/**
	 * Copies the captured filter and flag into the new instance and ignores the scope argument.
	 */
	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new MainActivityLoadingContinuation(
			activity, loading, continuation
		);
	}
}
