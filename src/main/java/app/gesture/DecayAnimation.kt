/*
 * Tweens the scale from its current value to startPosition and passes each frame to a handler
 * built with the scope, velocity, scale delta, start scale and offset.
 */
package app.gesture

import app.jobs.CoroutineScope
import app.jobs.SheetContentRenderer
import app.playback.AnimationSpec
import app.playback.TweenSpec

internal suspend fun ZoomableState.decayAnimation(
    scope: CoroutineScope, startPosition: Float,
    animationSpec: AnimationSpec, velocity: Long,
) {
    // The offset and scale are read once, before the tween starts.
    val bounds = SheetContentRenderer.offsetOf(currentOffsetX, currentOffsetY)
    val currentScale = scale
    TweenSpec.animate(
        currentScale, startPosition, animationSpec,
        onValue = VolumeChangeHandler(scope, this, velocity, startPosition - currentScale, currentScale, bounds)
    )
}
