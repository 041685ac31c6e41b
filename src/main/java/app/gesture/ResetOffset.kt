/*
 * Tweens rotation back to zero and writes each frame through setScale.
 */
package app.gesture

import app.playback.TweenSpec

internal suspend fun ZoomableState.resetOffset() {
    TweenSpec.animate(rotation, 0f, onValue = ::setScale)
}
