package app.network2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.auth.n0_2;

import platform.PlatformContext;

import an.i_2;

import ym.f_2;

/**
 * Two-argument suspend task that passes one cache key to the repository's store.
 */
public final class EvictItemTask extends i_2 implements Function2 {
    public final CacheRepository cacheRepository;
    public final String cacheKey;

    public EvictItemTask(CacheRepository $receiver, String str, f_2 continuation) {
        super(2, continuation);
        this.cacheRepository = $receiver;
        this.cacheKey = str;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        // The store field is cast to PlatformContext, so any other store type throws
        // ClassCastException here.
        n0_2.F(p1);
        ((PlatformContext)this.cacheRepository.cacheStore).track(this.cacheKey);
        return Unit.INSTANCE;
    }

    @Override
    public final f_2 create(Object value, f_2 completion) {
        // The value argument is ignored; only the repository and key are copied.
        return new EvictItemTask(this.cacheRepository, this.cacheKey, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a fresh task through create, so one instance can be invoked many times.
        return ((EvictItemTask)create(p1, (f_2)p2)).invokeSuspend(Unit.INSTANCE);
    }
}
