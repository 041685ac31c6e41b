/*
 * Builds a map from channel id to display name for a list of notification items. Each item's
 * channelId is looked up through the view model's channel provider. Found channels that
 * isSpecialChannel accepts get a name from getChannelDisplayName, which uses the current looper
 * name map from the user flow and the stored context. Failed lookups are logged and skipped.
 */
package app.coroutines;

import android.content.Context;

import app.util.collections.EmptyList;
import app.util.collections.MapUtils2;
import context.Continuation;
import coroutines.SuspendLambda;
import app.collections.ItemList;
import app.collections.LooperNameMap;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import logging2.AppLogger;
import app.model2.Notification2;
import results.Result;
import results.ResultKt;
import app.ui.ChannelUiHelpers;

import ws.loops.app.viewModel.TodoCategoryViewModel;
import ws.loops.common.model.Channel;

/**
 * Suspend lambda that builds a map of channel ID to display name for the
 * given items. Only channels accepted by
 * {@link ChannelUiHelpers#isSpecialChannel} are included; channels that
 * cannot be loaded are logged and skipped.
 */
public final class ChannelNameLoader extends SuspendLambda implements Function2 {
    public Object channels;
    public final TodoCategoryViewModel viewModel;
    public final Context context;

    public ChannelNameLoader(TodoCategoryViewModel viewModel, Context context, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ChannelNameLoader loader = new ChannelNameLoader(viewModel, context, completion);
        loader.channels = value;
        return loader;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ChannelNameLoader) create((ItemList) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List items = (ItemList) channels;
        // A null list counts as empty and gives a map with no entries.
        if (items == null) {
            items = EmptyList.INSTANCE;
        }
        ArrayList pairs = new ArrayList<>(items.size());
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Notification2 channel = (Notification2) items.get(i);
            TodoCategoryViewModel viewModel = this.viewModel;
            Object fetched = viewModel.channelProvider.getChannel(channel.channelId);
            // exceptionOrNull separates a failed lookup from a fetched Channel without throwing,
            // so one bad id does not stop the loop.
            Throwable error = Result.exceptionOrNull(fetched);
            Pair pair = null;
            String channelId = channel.channelId;
            if (error == null) {
                Channel channelEntity = (Channel) fetched;
                if (ChannelUiHelpers.isSpecialChannel(channelEntity)) {
                    String name = ChannelUiHelpers.getChannelDisplayName(channelEntity,
                            (LooperNameMap) viewModel.userFlow.flow.getValue(), context, false);
                    pair = new Pair<>(channelId, name);
                }
            } else {
                // Only failed lookups are logged; a channel that loads but fails isSpecialChannel
                // is dropped without a log entry.
                AppLogger.instance.warn("Channel not found for channelId: " + channelId);
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        return com.bumptech.glide.d_2.Y0(MapUtils2.toMap(pairs));
    }
}
