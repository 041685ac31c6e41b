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
