package app.gesture

/**
 * Animates the scale back into 1..4 when no zoom gesture is running and the
 * current scale lies outside that range.
 */
internal suspend fun ZoomableState.clampScaleToRange() {
    if (!isZooming.value) {
        // Without content no range applies and the scale is left unchanged.
        val range = if (content != null) 1f..4f else null
        if (range != null) {
            if (!range.contains(scale.value)) {
                // Scale 5.5 animates to 4; scale 0.6 animates to 1.
                val target = scale.value.coerceIn(range)
                animateScaleTo(target)
            }
        }
    }
}
