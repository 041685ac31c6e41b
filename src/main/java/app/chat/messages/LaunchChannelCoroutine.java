/*
 * Starts sending a list of messages into a channel. The messages, channel and view model are fixed
 * at construction, and create copies them into a new instance along with its incoming argument.
 * invokeSuspend hands a ShareItemsSender built from them to ChannelUiHelpers.launchWithDefaults,
 * targeting that stored argument, and then returns Unit.
 */
package app.chat.messages;

import app.ui.ChannelUiHelpers;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.app.viewModel.chat.ChatViewModel;
import ws.loops.common.model.Channel;

public final class LaunchChannelCoroutine extends Id.j_2 implements Function2 {
    public Object user;
    public final ArrayList messages;
    public final Channel channel;
    public final ChatViewModel viewModel;

    public LaunchChannelCoroutine(ArrayList messages, Gd.a_2 continuation, ChatViewModel chatViewModel, Channel channel) {
        super(2, continuation);
        this.viewModel = chatViewModel;
        this.messages = messages;
        this.channel = channel;
    }

    @Override
    public final Gd.a_2 create(Object user, Gd.a_2 continuation) {
        ArrayList messages = this.messages;
        Channel channel = this.channel;
        LaunchChannelCoroutine coroutine = new LaunchChannelCoroutine(messages, continuation, viewModel, channel);
        coroutine.user = user;
        return coroutine;
    }

    @Override
    public final Object invoke(Object user, Object continuation) {
        return ((LaunchChannelCoroutine) create((app.jobs.J_2) user, (Gd.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object user) {
        Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(user);
        // The sender receives this instance's own messages list, view model and channel, so every
        // launch from a given instance works on the same list object.
        ChannelUiHelpers.launchWithDefaults((app.jobs.J_2) this.user, null, null, new ShareItemsSender(messages, null, viewModel, channel), 3);
        return Unit.INSTANCE;
    }
}
