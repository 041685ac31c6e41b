/*
 * A sealed base for action icons that pairs an optional vector image or drawable resource with a
 * required string resource label, and turns whichever image is present into a Compose painter.
 */
package app.theme

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource

/**
 * Both image properties default to null, so a subclass must pass at least one of them for painter
 * resolution to succeed.
 */
@Immutable
sealed class ActionIcon(
    val imageVector: ImageVector? = null,
    val iconRes: Int? = null,
    @StringRes val labelRes: Int
) {
    /**
     * imageVector wins over iconRes; with neither set this throws IllegalStateException.
     */
    @Composable
    fun resolvePainter(): Painter = imageVector?.let { rememberVectorPainter(it) } ?: iconRes?.let { painterResource(it) } ?: error("No image provided for action $this")
}
