package app.coroutines;

import context.Continuation;
import coroutines.ContinuationImpl;
import app.dispatch3.ActionDispatcher;
import java.util.List;
import sync.MutexLock;

import ws.loops.app.viewModel.TodoViewModel;

/**
 * Continuation state of {@link ActionDispatcher#handleListUpdate} for the todo screen.
 */
public final class TodoContinuation extends ContinuationImpl {
    public List list;
    public MutexLock category;
    public TodoViewModel viewModel;
    public Object result;
    public int label;
    public final ActionDispatcher repository;

    public TodoContinuation(ActionDispatcher repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks a resume through the sign bit; handleListUpdate then uses the list, lock and view
        // model saved here instead of its null argument.
        label |= Integer.MIN_VALUE;
        return repository.handleListUpdate(null, this);
    }
}
