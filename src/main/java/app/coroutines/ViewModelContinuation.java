/*
 * Keeps the state of loadSuggestions while it is suspended: a saved view model, a list, the last
 * result and the step label. Resuming stores the result, sets the label's sign bit and calls
 * loadSuggestions on the view model again with this continuation.
 */
package app.coroutines;

import context.Continuation;
import coroutines.ContinuationImpl;
import java.util.List;

import ws.loops.app.viewModel.LoopsActivityViewModel;

/**
 * Continuation state of {@link LoopsActivityViewModel#loadSuggestions}.
 */
public final class ViewModelContinuation extends ContinuationImpl {
    public LoopsActivityViewModel savedViewModel;
    public List list;
    public Object result;
    public int label;
    public final LoopsActivityViewModel viewModel;

    public ViewModelContinuation(LoopsActivityViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return viewModel.loadSuggestions(this);
    }
}
