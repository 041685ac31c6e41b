/*
 * Suspend lambda that takes a nullable Channel and hands the same channel back without suspending.
 * Unless ChannelUiHelpers.isSpecialChannel reports the channel as special, it first resets the
 * ChatViewModel's channel state.
 */
package app.chat.messages;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.ui.ChannelUiHelpers;
import coroutines.SuspendLambda;
import result.ResultKt;
import ws.loops.app.viewModel.chat.ChatViewModel;
import ws.loops.common.model.Channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChannelContinuation extends SuspendLambda implements Function2 {
    public Object channel;
    public final ChatViewModel $viewModel;

    public ChannelContinuation(ChatViewModel chatViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.$viewModel = chatViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        ChannelContinuation channelContinuation = new ChannelContinuation(this.$viewModel, continuation2);
        channelContinuation.channel = obj;
        return channelContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance holding the argument and runs it at once with Unit as
        // the resume value.
        return ((ChannelContinuation) create((Channel) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Channel channel = (Channel) this.channel;
        // A null channel returns null without touching the view model. A special channel is
        // returned with the view model's state left as it is.
        if (channel != null) {
            if (!ChannelUiHelpers.isSpecialChannel(channel)) {
                this.$viewModel.resetChannelState();
            }
            return channel;
        }
        return null;
    }
}
