/*
 * Tests a single channel against the current UI filter. create stores the argument in a fresh
 * instance, invoke casts it to Channel first, and invokeSuspend returns the helper's answer for
 * that channel.
 */
package app.chat.messages;

import app.ui.ChannelUiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.common.model.Channel;

public final class ChannelHasUnreadCoroutine extends Id.j_2 implements Function2 {
    public Object channel;

    public ChannelHasUnreadCoroutine(int value, Gd.a_2 continuation) {
        super(value, continuation);
    }

    @Override
    public final Gd.a_2 create(Object channel, Gd.a_2 continuation) {
        ChannelHasUnreadCoroutine coroutine = new ChannelHasUnreadCoroutine(2, continuation);
        coroutine.channel = channel;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        return ((ChannelHasUnreadCoroutine) create((Channel) value, (Gd.a_2) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(value);
        Channel channel = (Channel) this.channel;
        // A null channel yields false without reaching the helper, so an absent channel counts as
        // not matching.
        return channel != null ? ChannelUiHelpers.matchesCurrentFilter(channel) : false;
    }
}
