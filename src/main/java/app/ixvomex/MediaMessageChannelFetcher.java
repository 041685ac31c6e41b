/*
 * Runs as a coroutine body that opens the chat for the media item selected in
 * MediaSummaryViewModel. It resolves the selected name to a Message, then the message's channel id
 * to a Channel. It then navigates to that channel's route with the message id and the Chat tab.
 * Both lookups return results that are either the value or a Failure, and any failure shows
 * error_fetching_channel and is logged. Nothing happens when no item is selected.
 */
package app.ixvomex;

import result.Failure;
import result.Result;
import result.ResultKt;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;
import app.navigation.AtomScreenRoute;
import app.navigation2.NavigationManager;
import app.ui5.ChatTab;
import coroutines.SuspendLambda;
import logging2.AppLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.app.R;
import ws.loops.app.viewModel.ixvoMex.MediaSummaryViewModel;
import ws.loops.common.model.Channel;
import ws.loops.common.model.Message;

public final class MediaMessageChannelFetcher extends SuspendLambda implements Function2 {
    /**
     * The CoroutineScope handed to create, cast back in invokeSuspend.
     */
    public Object L$0;
    public final MediaSummaryViewModel this$0;

    public MediaMessageChannelFetcher(MediaSummaryViewModel mediaSummaryViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.this$0 = mediaSummaryViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MediaMessageChannelFetcher mediaMessageChannelFetcher = (MediaMessageChannelFetcher) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        return mediaMessageChannelFetcher.invokeSuspend(unit);
    }

    @Override // coroutines.SuspendLambda
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        MediaMessageChannelFetcher mediaMessageChannelFetcher = new MediaMessageChannelFetcher(this.this$0, continuation2);
        mediaMessageChannelFetcher.L$0 = obj;
        return mediaMessageChannelFetcher;
    }

    @Override // coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        Object channelResult;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwIfFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        MediaSummaryViewModel mediaSummaryViewModel = this.this$0;
        String selectedItemName = MediaSummaryViewModel.access$findSelectedItemName(mediaSummaryViewModel);
        // With no selection there is nothing to open, so the body ends with no lookup, no
        // navigation and no message.
        if (selectedItemName == null) {
            return Unit.INSTANCE;
        }
        Object findMessage = mediaSummaryViewModel.messageProvider.findMessage(selectedItemName);
        Result.Companion companion = Result.Companion;
        if (!(findMessage instanceof Failure)) {
            Message message = (Message) findMessage;
            // The selection is cleared before the channel lookup, so it stays cleared even when
            // that lookup or the navigation fails.
            mediaSummaryViewModel.resetSelection();
            try {
                Object findChannel = mediaSummaryViewModel.channelProvider.findChannel(message.getChannelId());
                // Rethrows a failed channel result, so the catch below handles lookup failures and
                // exceptions thrown while navigating in the same way.
                ResultKt.throwIfFailure(findChannel);
                Channel channel = (Channel) findChannel;
                NavigationManager navigationManager = mediaSummaryViewModel.navigator;
                AtomScreenRoute atomScreenRoute = AtomScreenRoute.INSTANCE;
                // Builds the route from the channel id and the message id with ChatTab.Chat
                // selected; the trailing integers go to the default-argument helpers.
                NavigationManager.navigate$default(navigationManager, AtomScreenRoute.createRoute$default(channel.getId(), null, ChatTab.Chat, null, null, null, null, message.getId(), null, 378), null, false, 14);
                channelResult = Unit.INSTANCE;
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                channelResult = ResultKt.toFailure(th);
            }
            Throwable channelError = Result.exceptionOrNull(channelResult);
            if (channelError != null) {
                mediaSummaryViewModel.showMessageResource(R.string.error_fetching_channel);
                AppLogger.instance.error("Failed to fetch channel", channelError);
            }
        }
        // Runs after the success branch and separately from it: for a found message this is null,
        // so only a failed message lookup reaches the message and log below.
        Throwable messageError = Result.exceptionOrNull(findMessage);
        if (messageError != null) {
            mediaSummaryViewModel.showMessageResource(R.string.error_fetching_channel);
            AppLogger.instance.error("Failed to fetch media containing message", messageError);
        }
        return Unit.INSTANCE;
    }
}
