package app.coroutines;

import context.Continuation;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultKt;

import ws.loops.app.viewModel.AtomViewModel;
import ws.loops.common.model.Channel;

/**
 * Suspend lambda that asks the view model's channel store whether the emitted
 * channel is active. Yields {@code false} when no channel is emitted.
 */
public final class AtomChannelFilter extends SuspendLambda implements Function2 {
    public Object channel;
    public final AtomViewModel viewModel;

    public AtomChannelFilter(AtomViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        AtomChannelFilter filter = new AtomChannelFilter(viewModel, completion);
        filter.channel = value;
        return filter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AtomChannelFilter) create((Channel) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrow a failed result
        ResultKt.throwOnFailure(result);
        Channel current = (Channel) channel;
        // A null emission short-circuits to false without asking the channel store; otherwise the
        // answer is isActive for the channel's ID.
        return current != null ? viewModel.channels.isActive(current.getId()) : false;
    }
}
