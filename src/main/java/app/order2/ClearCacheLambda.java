package app.order2;

import app.auth.ResultUtils;
import app.prefs.CorruptionResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearCacheLambda extends SuspendLambda implements Function2 {
    public Object editor;

    public ClearCacheLambda(Continuation cont) {
        super(2, cont);
    }

    @Override
    public final Continuation create(Object editor, Continuation cont) {
        ClearCacheLambda lambda = new ClearCacheLambda(cont);
        lambda.editor = editor;
        return lambda;
    }

    @Override
    public final Object invoke(Object editor, Object cont) {
        return ((ClearCacheLambda) create((CorruptionResult) editor, (Continuation) cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultUtils.throwOnFailure(value);
        CorruptionResult editor = (CorruptionResult) this.editor;
        // entries is cleared after reset(), so the editor ends with no entries whatever reset()
        // leaves behind.
        editor.reset();
        editor.entries.clear();
        return Unit.INSTANCE;
    }
}
