package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/** A camera control that fades in while [visible] and out after. */
@Composable
fun AnimatedControlVisibility(modifier: Modifier, visible: Boolean, content: @Composable () -> Unit) {
    AnimatedVisibility(visible = visible, modifier = modifier, enter = fadeIn(), exit = fadeOut()) {
        content()
    }
}

/**
 * The camera's zoom slider: the scale (0 to 1) that [provideScale] gives, moved by a drag that calls [onScaleChange].
 * [isSliding] is true while a drag lasts; the slider is shifted sideways by [offset] (pixels).
 */
@Composable
fun ZoomSlider(
    modifier: Modifier,
    offset: State<Float>,
    sliderModifier: Modifier,
    provideScale: () -> Float,
    onScaleChange: (Float) -> Unit,
    isSliding: MutableState<Boolean>,
) {
    Box(modifier) {
        Slider(
            value = provideScale(),
            onValueChange = {
                isSliding.value = true
                onScaleChange(it)
            },
            onValueChangeFinished = { isSliding.value = false },
            modifier = sliderModifier.graphicsLayer { translationY = offset.value },
        )
    }
}
