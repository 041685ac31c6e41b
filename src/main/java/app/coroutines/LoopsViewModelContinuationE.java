/*
 * Holds saved state for resuming the static LoopsActivityViewModel.validateOrganization.
 * viewModel2 is fixed at construction, while viewModel, stepValue, selectedId and pendingState are
 * not touched here.
 */
package app.coroutines;

import app.attachments.Attachment;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import ws.loops.app.viewModel.LoopsActivityViewModel;

// Continuation state of LoopsActivityViewModel.validateOrganization.
public final class LoopsViewModelContinuationE extends ContinuationImpl {

    public final LoopsActivityViewModel viewModel2;
    public LoopsActivityViewModel viewModel;
    public Object stepValue;
    public String selectedId;
    public Attachment pendingState;
    public Object stepResult;
    public int label;

    public LoopsViewModelContinuationE(LoopsActivityViewModel loopsActivityViewModel, Continuation2 c) {
        super(c);
        this.viewModel2 = loopsActivityViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the awaited result and sets the sign bit of label. It then calls
        // validateOrganization with viewModel2, nulls for the three middle arguments and this
        // object.
        this.stepResult = result;
        this.label |= Integer.MIN_VALUE;
        return LoopsActivityViewModel.validateOrganization(viewModel2, null, null, null, this);
    }
}
