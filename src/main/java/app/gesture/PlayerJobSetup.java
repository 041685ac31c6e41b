/*
 * Stores the running job on a ZoomableState, then animates the state's offset toward a target
 * position. The context element found under ExceptionHandlerKey.KEY becomes zoomJob, which
 * LoadingFlagAction's case 0 cancels when a new zoom begins. AnimateOffsetX and AnimateOffsetY are
 * then launched side by side with one shared spec. create copies the fields and records the start
 * value as scope.
 */
package app.gesture;

import app.jobs.CancellableJob;
import app.jobs.CoroutineScope;
import app.jobs.ExceptionHandlerKey;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.playback.FloatSpec;
import app.playback.TweenSpec;
import app.results.ResultChecks;
import app.ui.ChannelUiHelpers;

import coroutines.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerJobSetup extends SuspendLambda implements Function2 {
    public Object scope;
    public final ZoomableState viewModel;
    public final long position;

    public PlayerJobSetup(ZoomableState viewModel, long position, Continuation2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        PlayerJobSetup copy = new PlayerJobSetup(this.viewModel, this.position, completion);
        copy.scope = value;
        return copy;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((PlayerJobSetup) this.create((CoroutineScope) o, (Continuation2) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(o);
        CoroutineScope scope = (CoroutineScope) this.scope;
        // The element is cast to CancellableJob. If the lookup returns null, zoomJob becomes null,
        // and LoadingFlagAction then skips the cancel.
        CancellableJob job = (CancellableJob) scope.getCoroutineContext().get(ExceptionHandlerKey.KEY);
        this.viewModel.zoomJob = job;
        // One spec instance goes to both axis animations, so X and Y use the same spec. The
        // arguments are passed straight to TweenSpec.create.
        FloatSpec spec = TweenSpec.create(0.0F, 3);
        ChannelUiHelpers.launchWithDefaults(scope, null, null, new AnimateOffsetX(this.viewModel, this.position, spec, null), 3);
        // Unlike the other coroutine bodies in this package, this one returns the value of the
        // second launch rather than Unit.
        return ChannelUiHelpers.launchWithDefaults(scope, null, null, new AnimateOffsetY(this.viewModel, this.position, spec, null), 3);
    }
}
