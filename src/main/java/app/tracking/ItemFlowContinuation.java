package app.tracking;

import an.ContinuationImpl;
import um.Result;
import ym.Continuation;
import zm.CoroutineSingletons;

public final class ItemFlowContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final UserRepository service;
	
	public ItemFlowContinuation(UserRepository maService, Continuation continuation) {
		super(continuation);
		this.service = maService;
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// Sign bit marks a resume so loadItemFlow reuses this frame.
		label |= Integer.MIN_VALUE;
		obj = service.loadItemFlow(null, this);
		// Suspension passes up unwrapped; a finished value is boxed.
		if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return obj;
		}
		return new Result<>(obj);
	}
}
