/*
 * Suspend lambda that takes a Channel, keeps it on a fresh instance through create, and answers a
 * Boolean from invokeSuspend without suspending.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.ui.ChannelUiHelpers;
import app.util.result.ResultKt;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.common.model.Channel;

// Applies ChannelUiHelpers.matchesCurrentFilter; false for a null channel.
public final class ChannelPredicate extends SuspendLambda implements Function2 {
    public Object channel;

    public ChannelPredicate(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets its own instance, so a channel stored here is never shared between runs.
        ChannelPredicate channelPredicate = new ChannelPredicate(2, continuation);
        channelPredicate.channel = obj;
        return channelPredicate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChannelPredicate) create((Channel) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Channel channel;
        // A failed incoming result is rethrown before the channel is read.
        ResultKt.throwOnFailure(obj);
        channel = (Channel) this.channel;
        if (channel != null) {
            // Only non-null channels reach the filter check, so ChannelUiHelpers never sees a
            // missing channel.
            return Boolean.valueOf(ChannelUiHelpers.matchesCurrentFilter(channel));
        }
        return Boolean.FALSE;
    }
}
