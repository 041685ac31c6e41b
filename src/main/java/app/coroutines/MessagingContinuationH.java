/*
 * Holds saved state for resuming ChannelsViewModel.inviteContact on the instance given to the
 * constructor.
 */
package app.coroutines;

import app.channel.UIContact;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.result.Result;
import coroutines.ContinuationImpl;

// Continuation state of ChannelsViewModel.inviteContact; wraps a finished value in a Result.
public final class MessagingContinuationH extends ContinuationImpl {

    public final ChannelsViewModel messagingModel2;
    public ChannelsViewModel messagingModel;
    public UIContact channelState;
    public Object stepResult;
    public int label;

    public MessagingContinuationH(ChannelsViewModel channelsViewModel, Continuation2 c) {
        super(c);
        this.messagingModel2 = channelsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.stepResult = result;
        this.label |= Integer.MIN_VALUE;
        // If inviteContact suspends again, the COROUTINE_SUSPENDED marker is returned unwrapped so
        // the caller keeps waiting. Any other value is a finished result and is wrapped in a new
        // Result.
        Object value = this.messagingModel2.inviteContact(null, null, null, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result<>(value);
    }
}
