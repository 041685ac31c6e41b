/*
 * Shows a recording indicator: an icon pulsing in size and colour, followed by the elapsed time,
 * which the caller passes in already formatted. Both animations share one infinite transition with
 * 1000 ms linear tweens in the default restart mode, so every second they jump back to their start
 * values together. timerHeight adds two theme sizes to timerPadding, and timerPadding also fixes
 * the width of the time text.
 */
package app.chat.input

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3

/**
 * timerPadding is used both as the text width and inside timerHeight.
 */
public val timerPadding = 60.dp
public val timerHeight =
    ThemeTokens3.dp16 + ThemeTokens3.dp24 + timerPadding

@Composable
public fun RecordingTimer(formattedRecordingDuration: String) {
    val textModifier = remember {
        Modifier
            .width(timerPadding)
            .padding(horizontal = ThemeTokens3.paddingMedium)
    }
    val iconModifier = remember {
        Modifier.padding(start = ThemeTokens3.dp16, end = ThemeTokens3.paddingSmall)
    }
    val infiniteTransition = rememberInfiniteTransition()
    // With the default Restart mode, the color jumps back to the destructive red after each 1000 ms
    // fade.
    val color by infiniteTransition.animateColor(
        initialValue = AppColors.Destructive,
        targetValue = ThemeTokens2.colorScheme.accent,
        animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing)),
        label = "ColorAnimation",
    )
    // Each second the scale shrinks linearly from 1.1 to 1.0 and then snaps back, in step with the
    // colour reset.
    val scale = infiniteTransition.animateFloat(
        initialValue = 1.1f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing)),
    )
    Icon(
        painter = painterResource(id = 2131231338),
        contentDescription = null,
        modifier = iconModifier.graphicsLayer {
            // Scaling inside graphicsLayer changes only the drawing, so the icon's layout size
            // stays unscaled and the text does not shift.
            scaleX = scale.value
            scaleY = scale.value
        },
        tint = color,
    )
    // The text is drawn in the theme's secondary colour, whatever the icon's animated colour is.
    Text(
        text = formattedRecordingDuration,
        modifier = textModifier,
        color = ThemeTokens2.colorScheme.base.secondary,
        style = ThemeTokens2.typography.body,
    )
}
