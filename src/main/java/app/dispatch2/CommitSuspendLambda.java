/*
 * Coroutine body that closes the session of a LoadBundleMessageContinuation, but only when that
 * object's mutex reports being held. It finishes in a single pass and returns Unit. invoke builds
 * a fresh copy through create and runs invokeSuspend on that copy.
 */
package app.dispatch2;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import app.jobs.CoroutineScope;
import app.result.ResultKt;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CommitSuspendLambda extends SuspendLambda implements Function2 {
    /**
     * Object whose mutex and session the body checks and closes; create passes the same object to
     * each new copy.
     */
    public final LoadBundleMessageContinuation this$0;

    public CommitSuspendLambda(LoadBundleMessageContinuation loadBundleMessageContinuation, Continuation continuation) {
        super(2, continuation);
        this.this$0 = loadBundleMessageContinuation;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CommitSuspendLambda(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CommitSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried by the resumption value before any work is done.
        ResultKt.throwOnFailure(obj);
        LoadBundleMessageContinuation loadBundleMessageContinuation = this.this$0;
        // Closes the session only while the lock is held
        if (loadBundleMessageContinuation.mutex.isHeld()) {
            loadBundleMessageContinuation.getSession().close();
        }
        return Unit.INSTANCE;
    }
}
