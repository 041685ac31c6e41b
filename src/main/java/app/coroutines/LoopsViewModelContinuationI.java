/*
 * Holds saved state for resuming LoopsActivityViewModel.handleShortcutIntent; unlike its siblings
 * it has no stepResult field.
 */
package app.coroutines;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import ws.loops.app.viewModel.LoopsActivityViewModel;

// Continuation state of LoopsActivityViewModel.handleShortcutIntent.
public final class LoopsViewModelContinuationI extends ContinuationImpl {
    public final LoopsActivityViewModel viewModel;
    public Object firstStep;
    public Object secondStep;
    public Object thirdStep;
    public int label_;
    public Object fourthStep;

    public LoopsViewModelContinuationI(LoopsActivityViewModel loopsActivityViewModel, Continuation2 c) {
        super(c);
        this.viewModel = loopsActivityViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value goes into fourthStep and the sign bit is set on label_. Then
        // handleShortcutIntent is called again with null and this object.
        this.fourthStep = result;
        this.label_ |= Integer.MIN_VALUE;
        return viewModel.handleShortcutIntent(null, this);
    }
}
