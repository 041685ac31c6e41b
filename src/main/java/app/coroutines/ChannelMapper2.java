/*
 * Turns a possibly null Channel into channel info through
 * ScreenComposables.Companion.toChannelInfo, using the channel provider of the
 * HomeBottomSheetViewModel held in this$0. invoke calls create to get a new instance that keeps
 * the same view model and holds the given channel, then runs invokeSuspend directly.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import app.ui.screens2.ScreenComposables;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.app.viewModel.HomeBottomSheetViewModel;
import ws.loops.common.model.Channel;

public final class ChannelMapper2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object channel;
    public final HomeBottomSheetViewModel this$0;

    public ChannelMapper2(HomeBottomSheetViewModel homeBottomSheetViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = homeBottomSheetViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every new instance carries over this$0, so each call maps against the same view model's
        // provider.
        ChannelMapper2 channelMapper2 = new ChannelMapper2(this.this$0, continuation);
        channelMapper2.channel = obj;
        return channelMapper2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ChannelMapper2) create((Channel) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Channel channel = (Channel) this.channel;
        // A null channel returns null without reaching getLoggedInComponents or the provider.
        return channel != null ? ScreenComposables.Companion.toChannelInfo(channel, this.this$0.getLoggedInComponents().getChannelProvider()) : null;
    }
}
