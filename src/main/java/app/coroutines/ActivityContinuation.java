/*
 * Keeps the suspended state of the static startProfileSync: a saved view model, the last result
 * and the step label. Resuming stores the result, sets the label's sign bit while keeping its low
 * bits, and calls startProfileSync again with the view model and this continuation.
 */
package app.coroutines;

import context.Continuation;
import coroutines.ContinuationImpl;

import ws.loops.app.viewModel.LoopsActivityViewModel;

/**
 * Continuation state of {@link LoopsActivityViewModel#startProfileSync}.
 */
public final class ActivityContinuation extends ContinuationImpl {
    public LoopsActivityViewModel savedViewModel;
    public Object result;
    public int label;
    public final LoopsActivityViewModel viewModel;

    public ActivityContinuation(LoopsActivityViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return LoopsActivityViewModel.startProfileSync(viewModel, this);
    }
}
