package app.coroutines;

import context.Continuation;
import coroutines.SuspendLambda;
import java.io.Serializable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import logging2.AppLogger;
import app.model2.PrivateUserProfile;
import results.Result;
import results.ResultKt;

import ws.loops.app.viewModel.AtomViewModel;

/**
 * Suspend lambda that loads the pinned status of the view model's channel and
 * returns it as a Boolean. A failed lookup is logged and reported as
 * {@code false}; a missing profile also yields {@code false}.
 */
public final class PinnedStatusLoader extends SuspendLambda implements Function2 {
    public Object channel;
    public final AtomViewModel viewModel;

    public PinnedStatusLoader(AtomViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        PinnedStatusLoader loader = new PinnedStatusLoader(viewModel, completion);
        loader.channel = value;
        return loader;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PinnedStatusLoader) create((PrivateUserProfile) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrow a failed result
        ResultKt.throwOnFailure(result);
        // The emitted value is a profile even though the field is called channel. It only gates
        // the lookup, which uses the view model's channelId; a null profile gives false with no
        // lookup at all.
        PrivateUserProfile profile = (PrivateUserProfile) channel;
        boolean isPinned = false;
        if (profile != null) {
            // Check if channel is pinned
            AtomViewModel viewModel = this.viewModel;
            // A failed lookup is logged and turned into false, so callers always get a Boolean
            // rather than an exception.
            Serializable status = viewModel.channels.isPinned(viewModel.channelId);
            Throwable error = Result.exceptionOrNull(status);
            if (error != null) {
                AppLogger.instance.error("Failed to get pinned status", error);
                status = Boolean.FALSE;
            }
            isPinned = (Boolean) status;
        }
        return isPinned;
    }
}
