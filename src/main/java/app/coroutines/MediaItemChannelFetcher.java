/*
 * Opens the channel view for a media item. It fetches the message holding the item, then that
 * message's channel, and navigates to the channel route that points at the message. The message
 * lookup and the channel step fail separately, and each failure shows its own error through the
 * view model and is logged. The CoroutineScope given to create is stored, but invokeSuspend does
 * not read it.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.jobs.CoroutineScope;
import logging2.AppLogger;
import app.navigation.AtomScreenRoute;
import app.navigation2.NavigationManager;
import app.result.Result;
import app.result.ResultFailure;
import app.result.ResultKt;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.app.viewModel.MediaItemDetailsViewModel;
import ws.loops.common.model.Channel;
import ws.loops.common.model.Message;

public final class MediaItemChannelFetcher extends SuspendLambda implements Function2 {
    public Object scope;
    public final MediaItemDetailsViewModel this$0;

    public MediaItemChannelFetcher(MediaItemDetailsViewModel mediaItemDetailsViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = mediaItemDetailsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        MediaItemChannelFetcher fetcher = new MediaItemChannelFetcher(this.this$0, completion);
        fetcher.scope = obj;
        return fetcher;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MediaItemChannelFetcher) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        MediaItemDetailsViewModel viewModel = this.this$0;
        // fetchMessage returns either a Message or a ResultFailure. The result is kept so that its
        // failure can be reported after the channel step.
        Object messageResult = viewModel.messageProvider.fetchMessage(viewModel.mediaItemId);
        if (!(messageResult instanceof ResultFailure)) {
            Message message = (Message) messageResult;
            Object navigationResult;
            try {
                Object channelResult = viewModel.channelProvider.fetchChannel(message.getChannelId());
                // Turns a failed channel fetch into a thrown exception, so the catch below records
                // it in navigationResult. Any exception from building the route or navigating is
                // caught the same way.
                ResultKt.throwOnFailure(channelResult);
                Channel channel = (Channel) channelResult;
                // 494 and 14 are the default-argument masks: only the channel id, message id and route are passed
                NavigationManager.navigate$default(viewModel.navigationManager,
                        AtomScreenRoute.buildRoute$default(channel.getId(), null, null, null, message.getId(), null, null, null, null, 494),
                        null, false, 14);
                navigationResult = Unit.INSTANCE;
            } catch (Throwable e) {
                navigationResult = ResultKt.createFailure(e);
            }
            // A non-null error here comes only from the channel fetch or the navigation, because
            // this block runs only when the message was fetched.
            Throwable channelError = Result.exceptionOrNull(navigationResult);
            if (channelError != null) {
                viewModel.showError(2131887300);
                AppLogger.INSTANCE.error("Failed to fetch channel", channelError);
            }
        }
        // Runs on both paths, but finds an error only when the message fetch failed, in which case
        // the channel step was skipped entirely.
        Throwable messageError = Result.exceptionOrNull(messageResult);
        if (messageError != null) {
            viewModel.showError(2131886592);
            AppLogger.INSTANCE.error("Failed to fetch media containing message", messageError);
        }
        return Unit.INSTANCE;
    }
}
