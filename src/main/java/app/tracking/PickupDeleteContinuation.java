package app.tracking;

import an.ContinuationImpl;
import um.Result;
import ym.Continuation;
import zm.CoroutineSingletons;

public final class PickupDeleteContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final SupportRequestApi repository;
	
	public PickupDeleteContinuation(SupportRequestApi maRepository, Continuation continuation) {
		super(continuation);
		this.repository = maRepository;
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// Sign bit marks a resume so deletePickup reuses this frame.
		label |= Integer.MIN_VALUE;
		obj = repository.deletePickup(null, this);
		// Suspension passes up unwrapped; a finished value is boxed as Result.
		if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return obj;
		}
		return new Result<>(obj);
	}
}
