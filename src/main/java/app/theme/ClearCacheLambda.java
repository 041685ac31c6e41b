/*
 * Resets a cache holder from inside a coroutine. invokeSuspend takes the captured $cache, checks
 * the thread with Util.assertMainThread, calls c.e(0L) and then b.j() on it, and finally sets its
 * LockHolder size to 0 inside a synchronized block.
 */
package app.theme;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;
import com.bumptech.glide.b_2;
import core.ResultKt;
import coroutines.SuspendLambda;
import engine.LockHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import util.Util;

public final class ClearCacheLambda extends SuspendLambda implements Function2 {
    public final b_2 $cache;

    public ClearCacheLambda(b_2 cacheHolder, Continuation2 continuation2) {
        super(2, continuation2);
        this.$cache = cacheHolder;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Every run gets a fresh instance that shares the same $cache, and the scope argument is
        // not stored.
        return new ClearCacheLambda(this.$cache, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearCacheLambda) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A coroutine resumed with a failure rethrows here, before any reset step.
        ResultKt.throwOnFailure(obj);
        b_2 cacheHolder = this.$cache;
        cacheHolder.getClass();
        Util.assertMainThread();
        cacheHolder.c.e(0L);
        cacheHolder.b.j();
        LockHolder lockHolder = cacheHolder.e;
        // The size write holds the LockHolder monitor, so it is ordered against other code that
        // synchronises on the same object.
        synchronized (lockHolder) {
            lockHolder.setSize(0);
        }
        return Unit.INSTANCE;
    }
}
