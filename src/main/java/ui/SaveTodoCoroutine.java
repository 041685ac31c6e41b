/*
 * Coroutine body that passes a TaskIdentity to the view model's selectTaskFromArgs and then runs
 * onDone. When no identity was captured, it does nothing. create copies the three captured values
 * into a new instance per launch, and invoke starts it through invokeSuspend without suspending.
 */
package ui;

import outcome.ResultKt;
import app.coroutine.CoroutineSingletons;
import continuation.Continuation;
import app.jobs.CoroutineScope;
import app.ui5.TaskIdentity;
import coroutines.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ws.loops.app.viewModel.TodoViewModel;

public final class SaveTodoCoroutine extends SuspendLambda implements Function2 {
    public final TaskIdentity todo;
    public final TodoViewModel viewModel;
    public final Function0 onDone;

    public SaveTodoCoroutine(TaskIdentity todo, TodoViewModel viewModel, Function0 onDone, Continuation completion) {
        super(2, completion);
        this.todo = todo;
        this.viewModel = viewModel;
        this.onDone = onDone;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        TodoViewModel viewModel = this.viewModel;
        Function0 onDone = this.onDone;
        return new SaveTodoCoroutine(todo, viewModel, onDone, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((SaveTodoCoroutine) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        TaskIdentity todo = this.todo;
        if (todo == null) {
            return Unit.INSTANCE;
        }
        viewModel.selectTaskFromArgs(todo);
        // onDone runs only after selectTaskFromArgs returns, so if that call throws, onDone is
        // skipped.
        onDone.invoke();
        return Unit.INSTANCE;
    }
}
