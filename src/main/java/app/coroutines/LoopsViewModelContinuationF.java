/*
 * Holds saved state for resuming the static LoopsActivityViewModel.checkProfileSetup; only
 * stepResult and label are written here.
 */
package app.coroutines;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import ws.loops.app.viewModel.LoopsActivityViewModel;

// Continuation state of LoopsActivityViewModel.checkProfileSetup.
public final class LoopsViewModelContinuationF extends ContinuationImpl {
    public final LoopsActivityViewModel viewModel2;
    public Object stepResult;
    public int label;
    public LoopsActivityViewModel viewModel;

    public LoopsViewModelContinuationF(LoopsActivityViewModel loopsActivityViewModel, Continuation2 c) {
        super(c);
        this.viewModel2 = loopsActivityViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Records the result of the awaited step and sets the sign bit of label before
        // checkProfileSetup is called again with viewModel2 and this object.
        this.stepResult = result;
        this.label |= Integer.MIN_VALUE;
        return LoopsActivityViewModel.checkProfileSetup(viewModel2, this);
    }
}
