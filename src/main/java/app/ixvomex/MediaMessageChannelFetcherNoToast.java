/*
 * Runs as a coroutine body that opens the channel holding the media item selected in
 * MediaSummaryViewModel, with the same steps as MediaMessageChannelFetcher but two differences.
 * The route gets the message id in another argument position, and navigation is given the string
 * "media_summary_screen". A failed message lookup is only logged, while a failed channel lookup or
 * navigation still shows error_fetching_channel and is logged. Nothing happens when no item is
 * selected.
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
import coroutines.SuspendLambda;
import logging2.AppLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.app.R;
import ws.loops.app.viewModel.ixvoMex.MediaSummaryViewModel;
import ws.loops.common.model.Channel;
import ws.loops.common.model.Message;

public final class MediaMessageChannelFetcherNoToast extends SuspendLambda implements Function2 {
    /**
     * The CoroutineScope handed to create.
     */
    public Object L$0;
    public final MediaSummaryViewModel this$0;

    public MediaMessageChannelFetcherNoToast(MediaSummaryViewModel mediaSummaryViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.this$0 = mediaSummaryViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MediaMessageChannelFetcherNoToast mediaMessageChannelFetcherNoToast = (MediaMessageChannelFetcherNoToast) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        return mediaMessageChannelFetcherNoToast.invokeSuspend(unit);
    }

    @Override // coroutines.SuspendLambda
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        MediaMessageChannelFetcherNoToast mediaMessageChannelFetcherNoToast = new MediaMessageChannelFetcherNoToast(this.this$0, continuation2);
        mediaMessageChannelFetcherNoToast.L$0 = obj;
        return mediaMessageChannelFetcherNoToast;
    }

    @Override // coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        Object channelResult;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwIfFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        MediaSummaryViewModel mediaSummaryViewModel = this.this$0;
        String selectedItemName = MediaSummaryViewModel.access$findSelectedItemName(mediaSummaryViewModel);
        // A null name means nothing is selected, so the body returns before any lookup.
        if (selectedItemName == null) {
            return Unit.INSTANCE;
        }
        Object findMessage = mediaSummaryViewModel.messageProvider.findMessage(selectedItemName);
        Result.Companion companion = Result.Companion;
        if (!(findMessage instanceof Failure)) {
            Message message = (Message) findMessage;
            // Clearing comes before the channel lookup, so a failed channel fetch still leaves the
            // selection empty.
            mediaSummaryViewModel.resetSelection();
            try {
                Object findChannel = mediaSummaryViewModel.channelProvider.findChannel(message.getChannelId());
                // A failed channel result is rethrown here, so it lands in the catch together with
                // anything thrown while navigating.
                ResultKt.throwIfFailure(findChannel);
                Channel channel = (Channel) findChannel;
                NavigationManager navigationManager = mediaSummaryViewModel.navigator;
                AtomScreenRoute atomScreenRoute = AtomScreenRoute.INSTANCE;
                // Unlike the other fetcher, this puts the message id in the fifth route argument
                // and passes no chat tab, and it gives navigate "media_summary_screen" with a
                // different mask.
                NavigationManager.navigate$default(navigationManager, AtomScreenRoute.createRoute$default(channel.getId(), null, null, null, message.getId(), null, null, null, null, 494), "media_summary_screen", false, 12);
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
        // Null unless the message lookup failed; in that case only a log entry is written, and the
        // user sees no message.
        Throwable messageError = Result.exceptionOrNull(findMessage);
        if (messageError != null) {
            AppLogger.instance.error("Failed to fetch media containing message", messageError);
        }
        return Unit.INSTANCE;
    }
}
