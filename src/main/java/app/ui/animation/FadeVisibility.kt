package app.ui.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [content] fading in while [visible] holds and out when it stops, over [durationMillis]. */
@Composable
fun FadeVisibility(modifier: Modifier = Modifier, visible: Boolean, durationMillis: Int = 300, content: @Composable () -> Unit) {
    AnimatedVisibility(visible, modifier, enter = fadeIn(tween(durationMillis)), exit = fadeOut(tween(durationMillis))) { content() }
}
