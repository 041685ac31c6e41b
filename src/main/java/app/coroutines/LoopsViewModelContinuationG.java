/*
 * Holds saved state for resuming LoopsActivityViewModel.ensurePrivateOrgSync on the instance given
 * to the constructor; viewModelRef and viewModel are not set here.
 */
package app.coroutines;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import ws.loops.app.viewModel.LoopsActivityViewModel;

// Continuation state of LoopsActivityViewModel.ensurePrivateOrgSync.
public final class LoopsViewModelContinuationG extends ContinuationImpl {

    public final LoopsActivityViewModel viewModel2;
    public Object stepResult;
    public int label;
    public LoopsActivityViewModel viewModelRef;
    public LoopsActivityViewModel viewModel;

    public LoopsViewModelContinuationG(LoopsActivityViewModel loopsActivityViewModel, Continuation2 c) {
        super(c);
        this.viewModel2 = loopsActivityViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Records the awaited result and sets the sign bit of label before calling
        // ensurePrivateOrgSync again with this object as its continuation.
        this.stepResult = result;
        this.label |= Integer.MIN_VALUE;
        return viewModel2.ensurePrivateOrgSync(this);
    }
}
