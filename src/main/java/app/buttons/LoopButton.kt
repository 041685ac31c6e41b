/*
 * Wraps a Material 3 button with a one-dp border drawn from the caller's brush, and lays out an
 * icon, a gap and the text in a row.
 */
package app.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** A button with an icon before its text, in the colours, border and padding its caller gives (the empty template lists' "new list"). */
@Composable
fun LoopButton(
    text: String,
    icon: Painter,
    containerColor: Color,
    contentColor: Color,
    border: Brush,
    contentPadding: PaddingValues,
    onClick: () -> Unit,
) {
    // The colours go through ButtonDefaults, so the icon and text inside take contentColor.
    Button(
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
        border = BorderStroke(1.dp, border),
        contentPadding = contentPadding,
    ) {
        // The icon has no content description, because the text beside it already labels the
        // button.
        Icon(icon, contentDescription = null)
        // A fixed eight-dp gap separates the icon from the text.
        Spacer(Modifier.width(8.dp))
        Text(text)
    }
}
