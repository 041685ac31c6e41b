/*
 * Picks one of two preview loaders from snapshot state and launches it in the scope it was built
 * with. create copies the captured scope, states and ImageSource into a new instance bound to the
 * given completion. invoke runs that copy's invokeSuspend at once. The body never suspends: it
 * launches one child coroutine and returns Unit.
 */
package app.gesture;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;
import app.channel2.ImageSource;
import app.results.ResultChecks;
import app.ui.ChannelUiHelpers;
import app.ui6.ComposeUtils;

import coroutines.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.snapshot.State;

public final class MediaPreviewCollector extends SuspendLambda implements Function2 {
    public final CoroutineScope scope;
    public final State isVisible;
    public final State isPlayable;
    public final ImageSource state;

    public MediaPreviewCollector(CoroutineScope scope, State isVisible, State isPlayable, ImageSource state, Continuation2 completion) {
        super(2, completion);
        this.scope = scope;
        this.isVisible = isVisible;
        this.isPlayable = isPlayable;
        this.state = state;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        State isPlayable = this.isPlayable;
        ImageSource state = this.state;
        return new MediaPreviewCollector(this.scope, this.isVisible, isPlayable, state, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((MediaPreviewCollector) this.create((CoroutineScope) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before any state is read.
        ResultChecks.throwOnFailure(result);
        boolean visible = (Boolean) this.isVisible.getValue();
        CoroutineScope scope = this.scope;
        ImageSource state = this.state;
        // Example: with visible true and playable false, MediaStoreSuspendLambda is launched. With
        // visible false, or with visible true and playable true, BundledMediaPreviewSuspendLambda
        // is launched instead.
        if (visible && !ComposeUtils.readBoolean(this.isPlayable)) {
            ChannelUiHelpers.launchWithDefaults(scope, null, null, new MediaStoreSuspendLambda(state, null), 3);
            return Unit.INSTANCE;
        }
        ChannelUiHelpers.launchWithDefaults(scope, null, null, new BundledMediaPreviewSuspendLambda(state, null), 3);
        return Unit.INSTANCE;
    }
}
