/*
 * Holds the paused state of AtomViewModel.convertToRemote so that method can continue after a
 * suspension. On resume it stores the delivered value and calls convertToRemote again with the
 * model and itself.
 */
package app.coroutines;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import ws.loops.app.viewModel.AtomViewModel;
import ws.loops.common.model.Channel;

public final class AtomChannelContinuation extends ContinuationImpl {
    public AtomViewModel atomViewModel;
    public Channel channel;
    public int label;
    public final AtomViewModel model;
    public AtomViewModel currentViewModel;
    public Object result;

    public AtomChannelContinuation(AtomViewModel atomViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.model = atomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering convertToRemote, which receives this
        // object and can read it.
        this.label |= Integer.MIN_VALUE;
        return AtomViewModel.convertToRemote(this.model, this);
    }
}
