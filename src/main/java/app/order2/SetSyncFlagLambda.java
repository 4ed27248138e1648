/*
 * Suspend block that writes the boolean given at construction into a preferences editor under
 * AnalyticsTracker.SYNC_FLAG.
 */
package app.order2;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetSyncFlagLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean value;
    public Object editor;

    public SetSyncFlagLambda(boolean flag, Continuation cont) {
        super(2, cont);
        value = flag;
    }

    @Override
    public final Continuation create(Object editor, Continuation cont) {
        // A new instance per run keeps the captured flag and takes the editor passed to create.
        SetSyncFlagLambda lambda = new SetSyncFlagLambda(value, cont);
        lambda.editor = editor;
        return lambda;
    }

    @Override
    public final Object invoke(Object editor, Object cont) {
        // Casts the arguments, builds a run through create and executes it right away with Unit as
        // the resumed value.
        return ((SetSyncFlagLambda) create((MutablePreferences) editor, (Continuation) cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        MutablePreferences editor = (MutablePreferences) this.editor;
        Preferences.Key key = AnalyticsTracker.SYNC_FLAG;
        editor.set(AnalyticsTracker.SYNC_FLAG, this.value);
        return Unit.INSTANCE;
    }
}
