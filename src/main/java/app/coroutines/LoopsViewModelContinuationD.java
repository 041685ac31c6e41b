/*
 * Holds saved state for resuming LoopsActivityViewModel.connectAndRoute; the step fields are
 * neither read nor written here.
 */
package app.coroutines;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import ws.loops.app.viewModel.LoopsActivityViewModel;

// Continuation state of LoopsActivityViewModel.connectAndRoute.
public final class LoopsViewModelContinuationD extends ContinuationImpl {

    public final LoopsActivityViewModel viewModel;
    public Object firstStep;
    public Object secondStep;
    public Object thirdStep;
    public Object fourthStep;
    public Object stepResult;
    public int label;

    public LoopsViewModelContinuationD(LoopsActivityViewModel loopsActivityViewModel, Continuation2 c) {
        super(c);
        this.viewModel = loopsActivityViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the awaited result, sets the sign bit of label and re-enters connectAndRoute with
        // this object, passing null for its other three arguments.
        this.stepResult = result;
        this.label |= Integer.MIN_VALUE;
        return viewModel.connectAndRoute(null, null, null, this);
    }
}
