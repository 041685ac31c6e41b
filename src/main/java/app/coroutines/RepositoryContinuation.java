/*
 * Saves the locals of handleListUpdate while it is suspended: the list, a view model, a loop index
 * and size, the last result and the step label. Resuming records the result, sets the label's sign
 * bit and calls the method again with a null list and this continuation.
 */
package app.coroutines;

import context.Continuation;
import coroutines.ContinuationImpl;
import app.dispatch3.ActionDispatcher;
import java.util.List;

/**
 * Continuation state of {@link ActionDispatcher#handleListUpdate}.
 */
public final class RepositoryContinuation extends ContinuationImpl {
    public List list;
    public ChannelsViewModel viewModel;
    public int index;
    public int size;
    public Object result;
    public int label;
    public final ActionDispatcher repository;

    public RepositoryContinuation(ActionDispatcher repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return repository.handleListUpdate(null, this);
    }
}
