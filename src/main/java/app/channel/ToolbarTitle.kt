/*
 * Builds a full-width top bar row: an icon button for the navigation action, followed by the title
 * text, vertically centred.
 */
package app.channel

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppTheme
import app.theme.ToolbarAction
import app.toolbar.ToolbarText

/** A screen's top bar, as the shared-text preview calls it: the navigation action, then the title on one line. */
@Composable
fun ToolbarTitle(title: ToolbarText, navigationAction: ToolbarAction) {
    // statusBarsPadding keeps the row below the status bar when the screen draws edge to edge.
    Row(Modifier.fillMaxWidth().statusBarsPadding(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = navigationAction.onClick) {
            // The action supplies its painter and its label resource, and the label becomes the
            // icon's content description.
            Icon(navigationAction.action.resolvePainter(), stringResource(navigationAction.action.labelRes))
        }
        // A long title is cut to one line with an ellipsis instead of wrapping.
        Text(
            text = title.text,
            style = AppTheme.typography.title,
            color = AppTheme.colors.text.primary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
