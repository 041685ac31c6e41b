/*
 * A suspend lambda that keeps only the muted entries of a ChannelItems list, returning a new list,
 * or null when the input is null. invoke binds the items to a fresh instance through create and
 * runs its body at once, and the body never suspends.
 */
package app.coroutines;

import java.util.ArrayList;

import app.channel.ExtendedChannel;
import app.coroutine.context.Continuation2;
import coroutines.SuspendLambda;
import app.collections.ChannelItems;
import app.coroutine.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultKt;

public final class ChannelSelectionFilter extends SuspendLambda implements Function2 {
    public Object channelItems;

    public ChannelSelectionFilter(int i, Continuation2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        ChannelSelectionFilter channelSelectionFilter = new ChannelSelectionFilter(2, continuation2);
        channelSelectionFilter.channelItems = obj;
        return channelSelectionFilter;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ChannelSelectionFilter channelSelectionFilter = (ChannelSelectionFilter) create((ChannelItems) obj, (Continuation2) continuation);
        return channelSelectionFilter.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ChannelItems channelItems = (ChannelItems) this.channelItems;
        ArrayList arrayList = null;
        if (channelItems != null) {
            // The list is presized to the full input, even though only muted entries are kept.
            ArrayList mutedChannels = new ArrayList(channelItems.size());
            int size = channelItems.size();
            for (int i = 0; i < size; i++) {
                Object item = channelItems.get(i);
                // Each item is cast to ExtendedChannel and kept when isMuted is set, in the same
                // order. For example, [muted A, B, muted C] gives [A, C].
                if (((ExtendedChannel) item).isMuted) {
                    mutedChannels.add(item);
                }
            }
            // A non-null input with no muted items gives an empty list, not null.
            arrayList = mutedChannels;
        }
        return arrayList;
    }
}
