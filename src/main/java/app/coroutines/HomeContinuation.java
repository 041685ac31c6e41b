/*
 * Resumes HomeViewModel.processChannel on the owner fixed at construction. The subscription,
 * channel and homeModel fields are mutable and are not read or written in this class.
 */
package app.coroutines;

import app.concurrency.Mutex;
import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;
import ws.loops.app.viewModel.HomeViewModel;
import ws.loops.common.model.Channel;

// Continuation for HomeViewModel.processChannel: stores the result, flags the label
// and re-enters the method with itself.
public final class HomeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public Mutex subscription;
    public Channel channel;
    public HomeViewModel homeModel;

    public HomeContinuation(HomeViewModel homeViewModel, Continuation continuation) {
        super(continuation);
        this.owner = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The channel argument is passed null. e.g. label 2 is -2147483646 by the time this call
        // runs.
        return this.owner.processChannel(null, this);
    }
}
