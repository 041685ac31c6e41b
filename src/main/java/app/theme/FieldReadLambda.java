/*
 * Suspend lambda that takes a PublicUserProfile as its first argument and returns that profile's
 * organization field without suspending.
 */
package app.theme;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.PublicUserProfile;
import app.result.ResultKt;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FieldReadLambda extends SuspendLambda implements Function2 {
    public Object L$0;

    public FieldReadLambda(int arity, Continuation2 continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Each invocation gets a fresh instance holding the argument in L$0, so one lambda object
        // can be invoked again and again without the calls sharing state.
        FieldReadLambda fieldReadLambda = new FieldReadLambda(2, continuation2);
        fieldReadLambda.L$0 = obj;
        return fieldReadLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FieldReadLambda) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null argument or one that is not a PublicUserProfile fails here with
        // NullPointerException or ClassCastException, and a null organization is returned as null.
        return ((PublicUserProfile) this.L$0).organization;
    }
}
