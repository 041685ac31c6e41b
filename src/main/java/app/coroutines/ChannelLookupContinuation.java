/*
 * Holds saved state for resuming LoopsActivityViewModel.handleSendIntent. Only stepResult and
 * label_ are written here; the other fields are left for that method.
 */
package app.coroutines;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import ws.loops.app.viewModel.LoopsActivityViewModel;
import ws.loops.common.model.Channel;

// Continuation state of LoopsActivityViewModel.handleSendIntent.
public final class ChannelLookupContinuation extends ContinuationImpl {
    public final LoopsActivityViewModel viewModel;
    public Object firstStep;
    public Object secondStep;
    public Object thirdStep;
    public Object fourthStep;
    public Channel channel;
    public Object stepResult;
    public int label_;
    public int label;

    public ChannelLookupContinuation(LoopsActivityViewModel loopsActivityViewModel, Continuation2 c) {
        super(c);
        this.viewModel = loopsActivityViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Records the result of the awaited step and sets the sign bit of label_. It then calls
        // handleSendIntent again with null and this object as its continuation.
        this.stepResult = result;
        this.label_ |= Integer.MIN_VALUE;
        return viewModel.handleSendIntent(null, this);
    }
}
