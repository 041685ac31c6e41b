/*
 * Holds saved state for resuming the static ChannelsViewModel.createChat; messagingModel and
 * messagingModelRef are not set here.
 */
package app.coroutines;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

// Continuation state of ChannelsViewModel.createChat.
public final class MessagingContinuationI extends ContinuationImpl {
    public final ChannelsViewModel messagingModel2;
    public ChannelsViewModel messagingModel;
    public ChannelsViewModel messagingModelRef;
    public Object stepResult;
    public int label;

    public MessagingContinuationI(ChannelsViewModel channelsViewModel, Continuation2 c) {
        super(c);
        this.messagingModel2 = channelsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Records the awaited result and sets the sign bit of label before createChat runs again
        // with messagingModel2, null and this object.
        this.stepResult = result;
        this.label |= Integer.MIN_VALUE;
        return ChannelsViewModel.createChat(messagingModel2, null, this);
    }
}
