/*
 * Keeps the locals of handlePushNotification across a suspension: a value plus title, body and
 * subtitle strings, the last result and the step label. Resuming stores the result, sets the
 * label's sign bit and re-enters the method with null arguments and this continuation.
 */
package app.coroutines;

import context.Continuation;
import coroutines.ContinuationImpl;

import ws.loops.app.viewModel.LoopsActivityViewModel;

/**
 * Continuation state of {@link LoopsActivityViewModel#handlePushNotification}.
 */
public final class ActivityStateContinuation extends ContinuationImpl {
    public Object value;
    public String title;
    public String body;
    public String subtitle;
    public Object result;
    public int label;
    public final LoopsActivityViewModel viewModel;

    public ActivityStateContinuation(LoopsActivityViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return viewModel.handlePushNotification(null, null, null, null, this);
    }
}
