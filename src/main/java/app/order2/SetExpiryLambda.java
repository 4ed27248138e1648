/*
 * Suspend block that stores an access token, a refresh token and an expiry time into a preferences
 * editor. The expiry is the current UTC time in whole seconds plus the offset given to the
 * constructor.
 */
package app.order2;

import animation.DateFormatter;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import java.util.TimeZone;
import java.util.Calendar;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetExpiryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String firstValue;
    public final String secondValue;
    public final long expiryOffsetSeconds;
    public Object editor;

    public SetExpiryLambda(String first, String second, long offset, Continuation cont) {
        super(2, cont);
        firstValue = first;
        secondValue = second;
        expiryOffsetSeconds = offset;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        // Copies the two strings and the offset into a new instance and binds the editor to it.
        SetExpiryLambda lambda = new SetExpiryLambda(firstValue, secondValue, expiryOffsetSeconds, cont);
        lambda.editor = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object cont) {
        return ((SetExpiryLambda) create((MutablePreferences) scope, (Continuation) cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        MutablePreferences editor = (MutablePreferences) this.editor;
        // firstValue goes under the access-token key and secondValue under the refresh-token key.
        editor.set(AuthRepository.ACCESS_TOKEN_KEY, firstValue);
        editor.set(AuthRepository.REFRESH_TOKEN_KEY, secondValue);
        Preferences.Key key = AuthRepository.EXPIRES_AT_KEY;
        Object formatter = DateFormatter.formatter;
        long timeInMillis = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        // Milliseconds are cut to whole seconds before the offset is added: 10,500 ms with an
        // offset of 3,600 gives 10 + 3,600 = 3,610 seconds.
        editor.set(key, new Long((timeInMillis / 1000) + expiryOffsetSeconds));
        return Unit.INSTANCE;
    }
}
