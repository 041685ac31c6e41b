/*
 * Suspend function object that maps a PrivateUserProfile to its accountSetupTasks, or to null when
 * the profile is null. invoke builds a fresh instance through create holding the argument and runs
 * it at once, so each call works on its own copy and never suspends.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lang.ResultKt;
import app.model2.PrivateUserProfile;

public final class PrivateProfileLambda extends SuspendLambda implements Function2 {
    public Object value;

    public PrivateProfileLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override  // coroutines.SuspendLambda
    public final Continuation create(Object value, Continuation completion) {
        PrivateProfileLambda cont = new PrivateProfileLambda(2, completion);
        cont.value = value;
        return cont;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object profile, Object completion) {
        // Other non-null argument types fail this cast with ClassCastException, while null passes
        // it.
        return ((PrivateProfileLambda)this.create(((PrivateUserProfile)profile), ((Continuation)completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override  // coroutines.SuspendLambda
    public final Object invokeSuspend(Object result) {
        Object tasks = null;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here before the profile is read.
        ResultKt.throwOnFailure(result);
        PrivateUserProfile profile = (PrivateUserProfile)this.value;
        if(profile != null) {
            tasks = profile.accountSetupTasks;
        }
        return tasks;
    }
}
