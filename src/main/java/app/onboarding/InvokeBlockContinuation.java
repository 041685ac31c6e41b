/*
 * Suspend block over a CoroutineScope that runs one captured Function0 and completes with Unit.
 * invoke builds a fresh copy through create, which keeps the same action and ignores the scope,
 * then runs it at once. The action therefore executes on the calling thread, and the call never
 * suspends.
 */
package app.onboarding;

import results.ResultKt;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;

import coroutines.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InvokeBlockContinuation extends SuspendLambda implements Function2 {
    public final Function0 $action;

    public InvokeBlockContinuation(Function0 function0, Continuation2 continuation) {
        super(2, continuation);
        this.$action = function0;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // The scope argument is dropped; only the action and the new continuation carry over to
        // the copy.
        return new InvokeBlockContinuation(this.$action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a CoroutineScope throws ClassCastException before the
        // action runs.
        return ((InvokeBlockContinuation) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The action runs once per invoke, and any exception it throws propagates out of invoke.
        this.$action.invoke();
        return Unit.INSTANCE;
    }
}
