/*
 * Suspend block for a CoroutineScope that finishes in one step. After checking the resume value,
 * it emits LoginEvent.INSTANCE to owner.getUsageProvider() and returns Unit.
 */
package app.theme;

import app.auth.LoginEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/* Passes LoginEvent to the owner's usage provider */
public final class ClearStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthManager owner;

    public ClearStateLambda(AuthManager owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    /**
     * The scope argument is dropped; only owner is carried into the new instance.
     */
    @Override
    public Continuation create(Object scope, Continuation completion) {
        return new ClearStateLambda(owner, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ClearStateLambda) create((CoroutineScope) scope, (Continuation) completion))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so no event is emitted for it.
        ResultKt.throwOnFailure(result);
        owner.getUsageProvider().onEventEmitted(LoginEvent.INSTANCE);
        return Unit.INSTANCE;
    }
}
