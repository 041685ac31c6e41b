/*
 * Suspend lambda that, when run in a coroutine scope, writes its captured key into the static
 * field c of com.bumptech.glide.d_2 and finishes with Unit without suspending.
 */
package app.messaging;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import app.format.ArgumentProviderLambda;
import app.jobs.CoroutineScope;
import app.result.ResultKt;

import coroutines.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetCacheKeyCoroutine extends SuspendLambda implements Function2 {
    public final String key;

    public SetCacheKeyCoroutine(String key, Continuation continuation) {
        super(2, continuation);
        this.key = key;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a fresh instance carrying the same key, so one lambda can be started more
        // than once.
        return new SetCacheKeyCoroutine(key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetCacheKeyCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure, before any static field is touched.
        ResultKt.throwOnFailure(result);
        ArgumentProviderLambda previous = com.bumptech.glide.d_2.d;
        com.bumptech.glide.d_2.c = key;
        com.bumptech.glide.d_2.d = previous;
        return Unit.INSTANCE;
    }
}
