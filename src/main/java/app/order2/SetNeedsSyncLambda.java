/*
 * Suspend block that writes one boolean, captured at construction, into a preferences editor under
 * AnalyticsTracker.NEEDS_SYNC.
 */
package app.order2;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetNeedsSyncLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean value;
    public Object editor;

    public SetNeedsSyncLambda(boolean needsSync, Continuation cont) {
        super(2, cont);
        value = needsSync;
    }

    @Override
    public final Continuation create(Object editor, Continuation cont) {
        // The boolean is copied into each new instance, so every run writes the value the block
        // was built with.
        SetNeedsSyncLambda lambda = new SetNeedsSyncLambda(value, cont);
        lambda.editor = editor;
        return lambda;
    }

    @Override
    public final Object invoke(Object editor, Object cont) {
        // Casts the arguments, builds a run through create and executes it at once with Unit as
        // the resumed value.
        return ((SetNeedsSyncLambda) create((MutablePreferences) editor, (Continuation) cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failed resume value is rethrown before the editor is touched.
        ResultKt.throwOnFailure(value);
        MutablePreferences editor = (MutablePreferences) this.editor;
        Preferences.Key key = AnalyticsTracker.SYNC_FLAG;
        editor.set(AnalyticsTracker.NEEDS_SYNC, this.value);
        return Unit.INSTANCE;
    }
}
