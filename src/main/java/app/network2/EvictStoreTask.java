/*
 * Coroutine body that reports its cache key to track on the PlatformContext found in the
 * repository's cacheStore. invoke builds a new instance via create, tied to the given
 * continuation, and immediately runs invokeSuspend with Unit; because the body has no suspension
 * point, Unit is returned from that single run.
 */
package app.network2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import platform.PlatformContext;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

public final class EvictStoreTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CacheRepository cacheRepository;
    public final String cacheKey;

    public EvictStoreTask(CacheRepository $receiver, String str, Continuation continuation) {
        super(2, continuation);
        this.cacheRepository = $receiver;
        this.cacheKey = str;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        // Throws first if the resume value holds a failure, so track only runs on a normal resume.
        ResultKt.throwOnFailure(p1);
        ((PlatformContext)this.cacheRepository.cacheStore).track(this.cacheKey);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EvictStoreTask(this.cacheRepository, this.cacheKey, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((EvictStoreTask)create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }
}
