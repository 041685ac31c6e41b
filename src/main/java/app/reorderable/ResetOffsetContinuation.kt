/*
 * Snaps the reorder offset to a given packed position, animates it back to zero, and then clears
 * state.value.
 */
package app.reorderable

import app.collections.ChannelSettings
import app.jobs.Offsets
import app.jobs.TaskScope
import app.playback.AnimatedValue
import app.playback.MotionSpec
import app.playback.SpecFactory

class ResetOffsetContinuation(
    val state: ReorderState,
    val value: Long
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        val animatable: AnimatedValue = state.offset
        val start = ChannelSettings(value)
        animatable.snapTo(start)

        // Animate back to zero once the start position has been applied
        val resetAnimatable: AnimatedValue = state.offset
        val zero = ChannelSettings(ChannelSettings.ZERO)
        // The spring uses stiffness 400 and a threshold of 0.5 on each axis.
        val spec: MotionSpec = SpecFactory.create(
            stiffness = 400.0f,
            visibilityThreshold = ChannelSettings(Offsets.of(0.5f, 0.5f))
        )
        resetAnimatable.animateTo(zero, spec)
        // This runs only after animateTo returns, so state.value stays set for the whole return to
        // zero.
        state.value.value = null
    }
}
