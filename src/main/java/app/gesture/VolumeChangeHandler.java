/*
 * Two-argument callback that launches an AnimateFlingValue coroutine on the stored scope for each
 * Float it receives. The coroutine gets that value plus the stored ZoomableState, start time,
 * start and end volumes and duration. Every call starts a new coroutine, and nothing here cancels
 * earlier ones.
 */
package app.gesture;

import app.jobs.CoroutineScope;
import app.ui.ChannelUiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VolumeChangeHandler implements Function2 {
    public final CoroutineScope scope;
    public final ZoomableState viewModel;
    public final long startTime;
    public final float startVolume;
    public final float endVolume;
    public final long duration;

    public VolumeChangeHandler(CoroutineScope scope, ZoomableState viewModel, long startTime, float startVolume, float endVolume, long duration) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.startTime = startTime;
        this.startVolume = startVolume;
        this.endVolume = endVolume;
        this.duration = duration;
    }

    @Override
    public final Object invoke(Object value, Object unused) {
        // The first argument is unboxed and passed on. A null or non-Float value throws before
        // anything is launched.
        float floatValue = (Float) value;
        ((Float) unused).getClass();
        float endVolume = this.endVolume;
        long duration = this.duration;
        ZoomableState viewModel = this.viewModel;
        long startTime = this.startTime;
        float startVolume = this.startVolume;
        AnimateFlingValue animation = new AnimateFlingValue(viewModel, floatValue, startTime, startVolume, endVolume, duration, null);
        ChannelUiHelpers.launchWithDefaults(this.scope, null, null, animation, 3);
        return Unit.INSTANCE;
    }
}
