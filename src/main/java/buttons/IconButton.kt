/*
 * Draws a fixed-size accent button with a white icon, with an optional menu placed in the same
 * box.
 */
package buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/** A round-cornered button in the accent colour showing [icon]; [dropdown] (a menu) is composed beside it. */
@Composable
fun IconButton(
    modifier: Modifier = Modifier,
    shape: Shape,
    icon: Painter,
    contentDescription: String?,
    dropdown: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) {
    Box(modifier) {
        // The button is always 56 dp; the caller's modifier sizes and places only the outer box.
        Surface(onClick = onClick, shape = shape, color = AppTheme.colors.accent, modifier = Modifier.size(56.dp)) {
            Box(contentAlignment = Alignment.Center) { Icon(icon, contentDescription, tint = Color.White) }
        }
        // The dropdown is composed after the surface in the same box, so a menu is anchored to the
        // button and drawn above it.
        dropdown?.invoke()
    }
}
