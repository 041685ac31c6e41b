/*
 * Looks up a channel by id through the view model's channel provider and records the channel's
 * name in a map supplied by the caller. The id and map are fixed at construction and carried into
 * each new instance by create. invokeSuspend performs the lookup, logs and drops any failure, and
 * returns Unit when a name was stored or null when none was found.
 */
package app.chat.messages;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import logging2.AppLogger;
import ws.loops.app.viewModel.chat.ChatViewModel;
import ws.loops.common.messaging.api.ChannelProvider;
import ws.loops.common.model.Channel;

public final class FetchChannelCoroutine extends Id.j_2 implements Function2 {
    public final Map cache;
    public final String channelId;
    public final ChatViewModel viewModel;

    public FetchChannelCoroutine(ChatViewModel viewModel, String channelId, Map map, Gd.a_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.channelId = channelId;
        this.cache = map;
    }

    @Override
    public final Gd.a_2 create(Object value, Gd.a_2 continuation) {
        String channelId = this.channelId;
        Map map = this.cache;
        return new FetchChannelCoroutine(viewModel, channelId, map, continuation);
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        return ((FetchChannelCoroutine) create((app.jobs.J_2) value, (Gd.a_2) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(value);
        String str = null;

        ChannelProvider channelProvider = viewModel.channelProvider;
        String channelId = this.channelId;
        Object obj2 = channelProvider.getDraft(channelId);
        // A non-null throwable means the lookup failed; the value is then treated as no channel,
        // so control falls through to the null return.
        Throwable th = Cd.o_2.a(obj2);
        if (th != null) {
            AppLogger.instance.error("can't fetch channel by id ".concat(channelId), th);
            obj2 = null;
        }
        Channel channel = (Channel) obj2;
        if (channel != null) {
            str = channel.getName();
        }
        if (str == null) {
            return null;
        }
        // This line is reached only with a non-null name, so this path never puts a null value
        // into the map.
        cache.put(channelId, str);
        return Unit.INSTANCE;
    }
}
