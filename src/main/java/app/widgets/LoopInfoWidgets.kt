/*
 * Holds shared screen chrome: a top bar made of an optional back button, a title and the caller's
 * actions, plus a themed spinner and a section divider, all taking their colours from AppTheme.
 */
package app.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.channel.ToolBarTitle
import app.theme.AppTheme
import app.theme.TopBarAction
import ws.loops.app.R

/** A screen's top bar: the [navigation] button, the [title], then the screen's [actions] at the end. */
@Composable
fun AppTopBar(title: ToolBarTitle, navigation: TopBarAction?, actions: @Composable RowScope.() -> Unit = {}) {
    // Status bar padding keeps the bar below the system status bar, and the items are centred
    // vertically so icons and text line up.
    Row(Modifier.statusBarsPadding().fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        // When navigation is null there is no back button, and the title starts at the row's edge.
        if (navigation != null) {
            IconButton(onClick = navigation.onClick) {
                // The auto-mirrored arrow flips in right-to-left layouts, so back always points
                // toward the start.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back_lbl), tint = AppTheme.colors.icon)
            }
        }
        // The weight makes the title take all the free width, which pushes the actions to the end
        // however long the title is.
        Text(title.title, Modifier.weight(1f).padding(horizontal = 12.dp), color = AppTheme.colors.text.primary, style = AppTheme.typography.title)
        // The actions run in the row's scope, so they can use row modifiers such as weight.
        actions()
    }
}

/** The spinner shown while a change is being sent. */
@Composable
fun ProgressSpinner() = CircularProgressIndicator(color = AppTheme.colors.brand.primary)

/** The line between a screen's sections. */
@Composable
fun SectionDivider() = Divider(color = AppTheme.colors.divider)
