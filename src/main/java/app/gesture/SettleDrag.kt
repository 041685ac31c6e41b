package app.gesture

import app.playback.TweenSpec
import app.uri.UriConverter
import kotlin.math.abs

/**
 * Settles after a drag: fling when zoomed, keep the value when past the threshold and
 * shouldFling() agrees, otherwise tween back to 0f.
 */
internal suspend fun ZoomableState.settleDrag(shouldFling: () -> Boolean) {
    if (isZoomed()) {
        val decay = flingDecay
        // Both limits are Float.MAX_VALUE, so the computed velocity is not capped.
        val velocity = decay.calculateVelocity(UriConverter.pack(Float.MAX_VALUE, Float.MAX_VALUE))
        // Reset after reading, so the next drag starts with no old samples.
        decay.resetTracking()
        flingTo(velocity)
    } else if (
        abs(rotation) > (contentPadding and 0xFFFFFFFF).toInt() * 0.25f &&
        shouldFling()
    ) {
        // Past a quarter of the low 32 bits of contentPadding and shouldFling() agreed: the value is left as it is
    } else {
        TweenSpec.animate(rotation, 0f, onValue = ::setScale)
    }
}
