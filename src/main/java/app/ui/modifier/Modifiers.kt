package app.ui.modifier

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

/** Clickable without the pressed ripple. */
fun Modifier.clickableNoIndication(onClick: () -> Unit, enabled: Boolean): Modifier = composed {
    clickable(remember { MutableInteractionSource() }, indication = null, enabled = enabled, onClick = onClick)
}

/** [clickableNoIndication] under the name the media edit screen calls. */
fun Modifier.clickableWithoutRipple(onClick: () -> Unit): Modifier = clickableNoIndication(onClick, true)

/** A highlighted element: framed in the accent colour. */
fun Modifier.highlight(): Modifier = border(2.dp, ThemeColors.light.accent)
