/*
 * Holds the libraries screen's building blocks: a top bar, a themed divider, and the detail view
 * of one library. Each only draws what it is given; navigating and closing go back to the caller
 * through its callbacks.
 */
package components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.theme.AppTheme
import app.theme.ClickableAction
import app.theme.Dimens
import app.toolbar.ToolbarText
import com.mikepenz.aboutlibraries.entity.Library
import ws.loops.app.R

/** A screen's top bar as the libraries screen calls it: the navigation action, then the title in [titleStyle]. */
@Composable
fun TopBar(modifier: Modifier, title: ToolbarText, navigationAction: ClickableAction, titleStyle: TextStyle) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // The icon's painter and its content description both come from the action, so
        // accessibility services read the action's label for the button.
        IconButton(onClick = navigationAction.onClick) {
            Icon(navigationAction.action.resolvePainter(), stringResource(navigationAction.action.labelRes))
        }
        Text(title.text, color = AppTheme.colors.text.primary, style = titleStyle)
    }
}

/**
 * A horizontal line in the theme's divider colour.
 */
@Composable
fun ListDivider() = HorizontalDivider(color = AppTheme.colors.divider)

/** A library's name and version, and each of its licenses with its text, which scroll; close dismisses them. */
@Composable
fun LibraryDetails(library: Library, scrollState: ScrollState, onDismiss: () -> Unit) {
    Surface(color = AppTheme.colors.background) {
        Column(Modifier.padding(Dimens.medium)) {
            Text(library.name, color = AppTheme.colors.text.primary, style = AppTheme.typography.title)
            // Without an artifact version, only the name is shown above the licenses.
            library.artifactVersion?.let { Text(it, color = AppTheme.colors.text.secondary, style = AppTheme.typography.body) }
            // The weight with fill = false lets the license list shrink to the space left between
            // the title and the close button. The button then stays visible while a long license
            // text scrolls; without the weight, the scrolling column could push it off the screen.
            Column(Modifier.weight(1f, fill = false).verticalScroll(scrollState)) {
                for (license in library.licenses) {
                    Text(license.name, color = AppTheme.colors.text.primary, style = AppTheme.typography.body)
                    // A license whose text is null or empty shows only its name.
                    license.licenseContent?.takeIf { it.isNotEmpty() }?.let { Text(it, color = AppTheme.colors.text.secondary) }
                }
            }
            TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) { Text(stringResource(R.string.close)) }
        }
    }
}
