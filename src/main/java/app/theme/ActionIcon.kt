package app.theme

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

@Immutable
internal sealed class ActionIcon(
    val painter: Painter? = null,
    val iconRes: Int? = null,
    @StringRes val labelRes: Int
) {
    /**
     * painter wins over iconRes; with neither set this throws IllegalStateException.
     */
    @Composable
    fun resolvePainter(): Painter = painter ?: iconRes?.let { painterResource(it) } ?: error("No image provided for action $this")
}
