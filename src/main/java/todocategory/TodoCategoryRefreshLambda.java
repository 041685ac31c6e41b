/*
 * A two-argument suspend lambda captures a view model and two snapshot states. When it runs, it
 * clears the selected task only if loading is false and a category notification is present.
 * create() copies the captured values onto a new continuation, and invoke() builds that copy and
 * runs it with Unit, so each launch starts from fresh state.
 */
package todocategory;

import results.ResultKt;

import runtime.snapshot.State;

import coroutines.SuspendLambda;

import domain.Notification;

import app.jobs.CoroutineScope;

import continuations.Continuation;

import app.coroutine.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.app.viewModel.TodoCategoryViewModel;

public final class TodoCategoryRefreshLambda extends SuspendLambda implements Function2 {
    public final State<Boolean> $loadingState;
    public final TodoCategoryViewModel viewModel;
    public final State<Notification> categoryState;

    public TodoCategoryRefreshLambda(
            TodoCategoryViewModel viewModel, State<Boolean> state,
            State<Notification> state2, Continuation continuation) {
        // The 2 is the lambda's arity, matching Function2's scope and continuation arguments.
        super(2, continuation);
        this.viewModel = viewModel;
        this.$loadingState = state;
        this.categoryState = state2;
    }

    @Override
    public final Continuation create(
            Object obj,
            Continuation continuation) {
        return new TodoCategoryRefreshLambda(this.viewModel, this.$loadingState, this.categoryState, continuation);
    }

    @Override
    public final Object invoke(
            Object coroutineScope, Object continuation) {
        // Builds a fresh copy through create() and runs its body straight away with Unit as the
        // resumed value.
        return ((TodoCategoryRefreshLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if obj holds a failure, so a failed resumption never reaches the state checks.
        ResultKt.throwOnFailure(obj);
        // Example: loading false with a non-null category clears the task, while loading true or a
        // null category leaves it unchanged. The body never suspends.
        if (!((Boolean) this.$loadingState.getValue()).booleanValue()) {
            if (((Notification) this.categoryState.getValue()) != null) {
                this.viewModel.clearSelectedTask();
            }
        }
        return Unit.INSTANCE;
    }
}
