/*
 * Suspend lambda that maps a PublicUserProfile to its organization field, returning it at once
 * without suspending.
 */
package app.coroutines;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.PublicUserProfile;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultKt;

public final class TaskFieldCoroutine extends SuspendLambda implements Function2 {
    /**
     * Profile captured by create; invokeSuspend casts it to PublicUserProfile and reads
     * organization, so a null here throws NullPointerException.
     */
    public Object L$0;

    public TaskFieldCoroutine(int i, Continuation2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        TaskFieldCoroutine taskFieldCoroutine = new TaskFieldCoroutine(2, continuation2);
        taskFieldCoroutine.L$0 = obj;
        return taskFieldCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a PublicUserProfile; invoke casts it before create, so any
        // other type fails here.
        return ((TaskFieldCoroutine) create((PublicUserProfile) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return ((PublicUserProfile) this.L$0).organization;
    }
}
