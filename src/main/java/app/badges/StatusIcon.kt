/*
 * Draws a tinted check-circle icon only while checked.
 */
package app.badges

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A check mark beside a name, shown while [checked]. */
@Composable
fun StatusIcon(modifier: Modifier, checked: Boolean, color: Color) {
    // When unchecked nothing is emitted, so the icon takes no space.
    if (checked) Icon(Icons.Filled.CheckCircle, contentDescription = null, modifier = modifier, tint = color)
}
