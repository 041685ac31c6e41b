/*
 * Coroutine body that turns a list of Notification2 items into a map from channel id to display
 * name. Only channels that ChannelUiHelpers.isSpecialChannel accepts are kept. Each id is looked
 * up through the view model's channelProvider, and a failed lookup is logged and skipped. create
 * copies the view model and context into a new instance that holds the incoming list, and invoke
 * runs that copy's invokeSuspend at once, so each call works on its own list.
 */
package ui.search.coroutines;

import app.collections.ItemList;
import app.collections.LooperNameMap;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.realm.interop.MiscUtils;
import app.result.Result;
import app.result.ResultKt;
import app.ui.ChannelUiHelpers;
import app.util.collections.EmptyList;
import app.util.collections.MapUtils2;

import android.content.Context;

import coroutines.SuspendLambda;

import logging2.AppLogger;

import app.model2.Notification2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.app.viewModel.zalbeZo.TodoSearchPersonResultViewModel;
import ws.loops.common.model.Channel;

public final class ChannelPairsCoroutine extends SuspendLambda implements Function2 {
    /**
     * Set by create to the ItemList being mapped; null is treated as an empty list.
     */
    public Object result;
    public final TodoSearchPersonResultViewModel viewModel;
    public final Context context;

    public ChannelPairsCoroutine(TodoSearchPersonResultViewModel todoSearchPersonResultViewModel, Context context, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = todoSearchPersonResultViewModel;
        this.context = context;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation2) {
        ChannelPairsCoroutine channelPairsCoroutine = new ChannelPairsCoroutine(this.viewModel, this.context, continuation2);
        channelPairsCoroutine.result = value;
        return channelPairsCoroutine;
    }

    @Override
    public final Object invoke(Object itemList, Object continuation2) {
        // The new copy's invokeSuspend returns the finished value directly, because the body has
        // no suspension point.
        return ((ChannelPairsCoroutine) create((ItemList) itemList, (Continuation2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any work is done.
        ResultKt.throwOnFailure(value);
        List items = (ItemList) this.result;
        if (items == null) {
            items = EmptyList.INSTANCE;
        }
        // The capacity equals the input size, which is the most pairs the loop can add.
        ArrayList list = new ArrayList<>(items.size());
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Notification2 notification2 = (Notification2) items.get(i);
            TodoSearchPersonResultViewModel todoSearchPersonResultViewModel = this.viewModel;
            Object channelResult = todoSearchPersonResultViewModel.channelProvider.getChannel(notification2.channelId);
            // getChannel returns a result value; exceptionOrNull separates a failure from a found
            // Channel.
            Throwable error = Result.exceptionOrNull(channelResult);
            Pair pair = null;
            String channelId = notification2.channelId;
            if (error == null) {
                Channel channel = (Channel) channelResult;
                // A found channel that is not special adds nothing and is not logged.
                if (ChannelUiHelpers.isSpecialChannel(channel)) {
                    // The display name uses the looper name map currently held in the view model's
                    // state, together with this context and false as the last argument.
                    String channelDisplayName = ChannelUiHelpers.getChannelDisplayName(channel, (LooperNameMap) todoSearchPersonResultViewModel.looperNames.state.getValue(), this.context, false);
                    pair = new Pair<>(channelId, channelDisplayName);
                }
            } else {
                AppLogger.INSTANCE.d(MiscUtils.concatBuilder("Channel not found for channelId: ", channelId));
            }
            if (pair != null) {
                list.add(pair);
            }
        }
        // The pairs become a map through MapUtils2.toMap, which also decides how a channel id seen
        // twice collapses. The map is then passed to com.bumptech.glide.d_2.Y0.
        return com.bumptech.glide.d_2.Y0(MapUtils2.toMap(list));
    }
}
