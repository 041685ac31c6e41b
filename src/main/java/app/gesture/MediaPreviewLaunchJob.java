/*
 * Starts three sibling gesture coroutines for a zoomable media view in the scope this coroutine
 * runs in. First come a TransformAwaiter and a TransformGestureHandler, both over the collected
 * media state and the ZoomableState. Then comes a DragGesture that also gets the player state and
 * the onDispose callback. create builds a fresh instance per start and records the start value as
 * scope, and invoke runs it immediately. invokeSuspend only launches and returns Unit without
 * suspending, so the three children run side by side.
 */
package app.gesture;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;
import app.pointer.CollectedValue;
import app.results.ResultChecks;
import app.ui.ChannelUiHelpers;

import coroutines.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.snapshot.State;

public final class MediaPreviewLaunchJob extends SuspendLambda implements Function2 {
    /**
     * scope is the only mutable field. It stays null on a constructor-made instance and is set by
     * create, so invokeSuspend relies on running on a copy made by create.
     */
    public Object scope;
    public final CollectedValue mediaState;
    public final ZoomableState viewModel;
    public final State playerState;
    public final Function0 onDispose;

    public MediaPreviewLaunchJob(CollectedValue mediaState, ZoomableState viewModel, State playerState, Function0 onDispose, Continuation2 completion) {
        super(2, completion);
        this.mediaState = mediaState;
        this.viewModel = viewModel;
        this.playerState = playerState;
        this.onDispose = onDispose;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        State playerState = this.playerState;
        Function0 onDispose = this.onDispose;
        MediaPreviewLaunchJob copy = new MediaPreviewLaunchJob(this.mediaState, this.viewModel, playerState, onDispose, completion);
        copy.scope = value;
        return copy;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((MediaPreviewLaunchJob) this.create((CoroutineScope) o, (Continuation2) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(o);
        CoroutineScope scope = (CoroutineScope) this.scope;
        CollectedValue mediaState = this.mediaState;
        ZoomableState viewModel = this.viewModel;
        // Both transform coroutines receive the same mediaState and viewModel objects. The three
        // launches happen in order, but none waits for another to finish.
        ChannelUiHelpers.launchWithDefaults(scope, null, null, new TransformAwaiter(mediaState, viewModel, null), 3);
        ChannelUiHelpers.launchWithDefaults(scope, null, null, new TransformGestureHandler(mediaState, viewModel, null), 3);
        // The fields are re-read into new locals for the third launch. They are final, so these
        // are the same objects the first two launches received.
        ZoomableState viewModel1 = this.viewModel;
        State playerState = this.playerState;
        CollectedValue mediaState1 = this.mediaState;
        Function0 onDispose = this.onDispose;
        ChannelUiHelpers.launchWithDefaults(scope, null, null, new DragGesture(mediaState1, viewModel1, playerState, onDispose, null), 3);
        return Unit.INSTANCE;
    }
}
