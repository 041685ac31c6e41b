package app.ui5

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.res.stringResource
import app.channel.ToolBarTitle
import app.theme.ClickableAction

/**
 * A bar with its navigation action and a search field, as the country picker calls it: the query
 * (under the title as its hint) goes to [onSearchQuery] as it is typed.
 */
@Composable
fun ToolBar(
    title: ToolBarTitle,
    navigationAction: ClickableAction,
    searchQuery: String,
    onSearchQuery: (String) -> Unit,
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = navigationAction.onClick) {
            Icon(navigationAction.action.resolvePainter(), stringResource(navigationAction.action.labelRes))
        }
        OutlinedTextField(
            value = searchQuery,
            onValueChange = onSearchQuery,
            singleLine = true,
            placeholder = { Text(title.title) },
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * The tool bar with its search (the typed query to [onSearchQueryChange], [onSearchActiveChange] as the field opens
 * and closes) and one [action], as the admin detail calls it. The field starts empty, as [searchQuery] is after it
 * closes.
 */
@Composable
fun ToolBar(
    modifier: Modifier,
    backgroundColor: Color,
    toolBarTitle: ToolBarTitle,
    action: ClickableAction,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    onSearchActiveChange: (Boolean) -> Unit,
    titleStyle: TextStyle,
) = ToolBar(
    modifier, backgroundColor, toolBarTitle, onQueryChange = onSearchQueryChange,
    onSearchExpandedChange = onSearchActiveChange, titleStyle = titleStyle,
    actions = { IconButton(onClick = action.onClick) { Icon(action.action.resolvePainter(), stringResource(action.action.labelRes)) } },
)
