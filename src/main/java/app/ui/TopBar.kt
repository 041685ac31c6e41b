package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.channel.ToolbarTitle
import app.theme.NavigationIcon
import app.toolbar.ToolbarText

/** A screen's top bar, as the template detail calls it: the navigation action and the title, then the actions, if any. */
@Composable
fun TopBar(
    title: ToolbarText,
    navigationIcon: NavigationIcon,
    actions: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.weight(1f)) { ToolbarTitle(title, navigationIcon) }
        actions?.invoke()
    }
}
