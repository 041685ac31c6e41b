package app.coroutines;

import app.channel.ExtendedChannel;
import context.Continuation;
import coroutines.SuspendLambda;
import app.collections.ChannelItems;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.model2.PrivateUserProfile;
import results.ResultKt;

/**
 * Suspend lambda that filters the view model's channels for the given member.
 *
 * A channel is kept when its ID is in the member's unread, starred or pinned
 * channel ID lists, or when it is marked as unread, marked as starred or
 * pinned. Returns null when the view model has no channels.
 */
public final class ChannelFilter extends SuspendLambda implements Function2 {
    public Object channel;
    public final ChannelsViewModel viewModel;

    public ChannelFilter(ChannelsViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ChannelFilter filter = new ChannelFilter(viewModel, completion);
        filter.channel = value;
        return filter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ChannelFilter) create((PrivateUserProfile) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrow a failed result
        ResultKt.throwOnFailure(result);
        // The emitted profile may be null; then only the channel's own flags decide.
        PrivateUserProfile member = (PrivateUserProfile) channel;
        Iterable channels = (ChannelItems) viewModel.channels.getValue();
        ArrayList filtered;
        if (channels != null) {
            filtered = new ArrayList<>();
            for (Object item : channels) {
                ExtendedChannel extendedChannel = (ExtendedChannel) item;
                List unreadChannelIds;
                List starredChannelIds;
                List pinnedChannelIds;
                // A channel is dropped only when none of the six conditions hold. A missing member
                // or a null ID list counts as "not in that list". For example, an unpinned channel
                // whose ID is in starredChannelIds is kept.
                if ((member == null || (unreadChannelIds = member.unreadChannelIds) == null
                        || !unreadChannelIds.contains(extendedChannel.channelId))
                        && (member == null || (starredChannelIds = member.starredChannelIds) == null
                        || !starredChannelIds.contains(extendedChannel.channelId))
                        && (member == null || (pinnedChannelIds = member.pinnedChannelIds) == null
                        || !pinnedChannelIds.contains(extendedChannel.channelId))
                        && !extendedChannel.markedAsUnread && !extendedChannel.markedAsStarred
                        && !extendedChannel.isPinned) {
                    continue;
                }
                filtered.add(item);
            }
        } else {
            // Null rather than an empty list, so callers can tell "no channels" apart from "none
            // matched".
            filtered = null;
        }
        return filtered;
    }
}
