/*
 * Themed icon buttons. CloseButton and SearchButton each wrap a Material 3 IconButton with a fixed
 * icon and a test tag. IconTextButton puts a painter icon and a label side by side in a
 * TextButton.
 */
package app.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.platform.testTag
import app.theme.AppTheme

/** A close (×) button in [tint]. */
@Composable
fun CloseButton(tint: Color = AppTheme.colors.content.secondary, onClick: () -> Unit) {
    // The icon has no content description, so UI tests find the button by its test tag.
    IconButton(onClick, Modifier.testTag("CloseButton")) { Icon(Icons.Filled.Close, null, tint = tint) }
}

/** A search (magnifier) button. */
@Composable
fun SearchButton(onClick: () -> Unit) {
    IconButton(onClick, Modifier.testTag("SearchButton")) { Icon(Icons.Filled.Search, null, tint = AppTheme.colors.content.secondary) }
}

/** A text button with an icon before its text (the photo step's LinkedIn login). */
@Composable
fun IconTextButton(
    modifier: Modifier,
    text: String,
    textStyle: TextStyle,
    contentColor: Color,
    icon: Painter,
    iconContentDescription: String?,
    onClick: () -> Unit,
) {
    TextButton(onClick = onClick, modifier = modifier) {
        // The icon and text sit directly in the TextButton's row with no spacer between them. Both
        // are tinted with contentColor.
        Icon(icon, iconContentDescription, tint = contentColor)
        Text(text, color = contentColor, style = textStyle)
    }
}
