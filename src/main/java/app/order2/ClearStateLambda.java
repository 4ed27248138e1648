/*
 * Suspend block that ends a signed-in session on the given repository: it launches a coroutine
 * that clears tokens, runs the session-expired callback when one is set, and then sets the
 * logged-in state to false.
 */
package app.order2;

import kotlin.ResultKt;
import coroutines.CoroutineLauncher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthRepository controller;

    public ClearStateLambda(AuthRepository ctrl, Continuation cont) {
        super(2, cont);
        controller = ctrl;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        // The incoming value is ignored; only the repository is carried into the new instance.
        return new ClearStateLambda(controller, cont);
    }

    @Override
    public final Object invoke(Object scope, Object cont) {
        return ((ClearStateLambda) create((CoroutineScope) scope, (Continuation) cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        AuthRepository ctrl = controller;
        CoroutineLauncher.launch(new ClearTokensCoroutine(ctrl, null));
        // The callback runs before the logged-in state changes; a null callback is skipped.
        Function0 callback = ctrl.getOnSessionExpired();
        if (callback != null) {
            callback.invoke();
        }
        ctrl.getLoggedInState().setValue(false);
        return Unit.INSTANCE;
    }
}
