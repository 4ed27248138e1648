/*
 * Suspend block that empties a preferences editor: invoke builds a fresh instance bound to the
 * given editor, then invokeSuspend clears every entry and returns Unit.
 */
package app.order2;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearCacheLambda extends SuspendLambda implements Function2<Object, Object, Object> {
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
        return ((ClearCacheLambda) create((MutablePreferences) editor, (Continuation) cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows if the resumed value carries a failure, before the editor is touched.
        ResultKt.throwOnFailure(value);
        MutablePreferences editor = (MutablePreferences) this.editor;
        editor.clear();
        return Unit.INSTANCE;
    }
}
