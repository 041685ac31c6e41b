/*
 * Coroutine body that calls refresh once on the captured Controller and then returns Unit without
 * suspending. create makes a new instance per launch that shares the same controller. invoke runs
 * create and then invokeSuspend, so the work happens as soon as the function is invoked.
 */
package ui;

import outcome.ResultKt;
import focus.Controller;
import app.coroutine.CoroutineSingletons;
import continuation.Continuation;
import app.jobs.CoroutineScope;
import coroutines.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ControllerReloadCoroutine extends SuspendLambda implements Function2 {
    public final Controller controller;

    public ControllerReloadCoroutine(Controller controller, Continuation completion) {
        // The arity of 2 pairs with Function2: a scope and a continuation.
        super(2, completion);
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ControllerReloadCoroutine(controller, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The first argument must be a CoroutineScope or the cast throws, even though the scope
        // itself is not kept.
        return ((ControllerReloadCoroutine) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is thrown before refresh is reached.
        ResultKt.throwOnFailure(result);
        controller.refresh();
        return Unit.INSTANCE;
    }
}
