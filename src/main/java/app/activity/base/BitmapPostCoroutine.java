/*
 * Coroutine body that hands one Bitmap to a CharityDocumentsViewModel. invoke builds a fresh copy
 * through create and runs it. invokeSuspend then stores the bitmap in the MutableLiveData that
 * getBitmapLiveData holds as its value, and finishes without suspending.
 */
package app.activity.base;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import com.app.tgtg.activities.charity.CharityDocumentsViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BitmapPostCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CharityDocumentsViewModel viewModel;
    public final Bitmap bitmap;
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BitmapPostCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failed Result. Past this line, setValue runs, and
        // LiveData requires that call on the main thread.
        ResultKt.throwOnFailure(obj);
        ((MutableLiveData) this.viewModel.getBitmapLiveData().getValue()).setValue(bitmap);
        return Unit.INSTANCE;
    }

    public BitmapPostCoroutine(CharityDocumentsViewModel viewModel, Bitmap bitmap, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments that Function2 receives.
        super(2, continuation);
        this.viewModel = viewModel;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies both captured fields into the new instance that invoke then runs.
        return new BitmapPostCoroutine(viewModel, bitmap, continuation);
    }
}
