/*
 * Holds a card's animated 2D offset and the last direction it was swiped away to, bounded by its
 * width and height. reset animates it back to the origin. swipeAway animates along one axis
 * off-screen and records the direction once that animation completes. Both use 250 ms tweens by
 * default.
 */
package app.swipe

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.geometry.Offset

internal class SwipeableState(val width: Float, val height: Float) {
    val offsetAnimatable = Animatable(
        initialValue = Offset(0f, 0f),
        typeConverter = Offset.VectorConverter
    )
    /**
     * Stays null until a swipeAway animation completes, and structural equality means that setting
     * an equal value does not trigger recomposition.
     */
    val currentDirection: MutableState<CacheStatus?> = mutableStateOf(null, structuralEqualityPolicy())

    suspend fun reset() {
        val base = Offset(0f, 0f)
        offsetAnimatable.animateTo(
            targetValue = base,
            animationSpec = tween(durationMillis = 250)
        )
    }

    suspend fun swipeAway(
        anchor: CacheStatus,
        spec: AnimationSpec<Offset> = tween(durationMillis = 250),
    ) {
        // Horizontal exits travel 1.5 × width (a width of 400 gives ±600), while vertical exits
        // travel only ±height.
        val distance = width * 1.5f
        // offsetWith keeps the untouched axis at its current value, so an Up swipe keeps the
        // present x.
        when (anchor) {
            CacheStatus.Left -> offsetAnimatable.animateTo(
                targetValue = offsetWith(x = -distance),
                animationSpec = spec,
            )
            CacheStatus.Right -> offsetAnimatable.animateTo(
                targetValue = offsetWith(x = distance),
                animationSpec = spec,
            )
            CacheStatus.Up -> offsetAnimatable.animateTo(
                targetValue = offsetWith(y = -height),
                animationSpec = spec,
            )
            CacheStatus.Down -> offsetAnimatable.animateTo(
                targetValue = offsetWith(y = height),
                animationSpec = spec,
            )
        }
        // Reached only if animateTo was not cancelled, since cancellation throws out of it.
        currentDirection.value = anchor
    }

    // Current offset with the given axis replaced
    private fun offsetWith(
        x: Float = offsetAnimatable.value.x,
        y: Float = offsetAnimatable.value.y
    ): Offset = Offset(x, y)
}
