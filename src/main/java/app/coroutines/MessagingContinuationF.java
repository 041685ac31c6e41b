/*
 * Holds saved state for resuming the static ChannelsViewModel.handleChannelDeleted; channelState,
 * messagingModel and channel are not set here.
 */
package app.coroutines;

import app.coroutine.context.Continuation2;
import app.sync.Mutex;
import coroutines.ContinuationImpl;
import ws.loops.common.model.Channel;

// Continuation state of ChannelsViewModel.handleChannelDeleted.
public final class MessagingContinuationF extends ContinuationImpl {

    public final ChannelsViewModel messagingModel2;
    public Object stepResult;
    public int label;
    public Mutex channelState;
    public ChannelsViewModel messagingModel;
    public Channel channel;

    public MessagingContinuationF(ChannelsViewModel channelsViewModel, Continuation2 c) {
        super(c);
        this.messagingModel2 = channelsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Records the awaited result and sets the sign bit of label. It then calls
        // handleChannelDeleted again with messagingModel2, null for the second argument and this
        // object.
        this.stepResult = result;
        this.label |= Integer.MIN_VALUE;
        return ChannelsViewModel.handleChannelDeleted(messagingModel2, null, this);
    }
}
