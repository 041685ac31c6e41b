package app.ui5

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tasks.ui.DateHeader
import app.tasks.ui.ListItem
import app.tasks.ui.TemplateItem
import app.theme.LoopTheme

/**
 * A row of the template lists (TodoListItemsRenderer.kt is its compiled form): a template with its task count, which a
 * click hands to [onClick] (a template without tasks is disabled while [searchEnabled], the lists being opened to apply
 * one); or a month's header, its date as "yyyy MMM".
 */
@Composable
fun TemplateListItem(item: ListItem, searchEnabled: Boolean, onClick: (ListItem) -> Unit) {
    when (item) {
        is TemplateItem -> {
            val enabled = !searchEnabled || item.tasksCount > 0
            Row(
                Modifier.fillMaxWidth().clickable(enabled = enabled) { onClick(item) }.padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                val color = if (enabled) LoopTheme.colors.text.primary else LoopTheme.colors.text.muted
                Text(item.template.title, Modifier.weight(1f), color = color, style = LoopTheme.typography.title)
                Text(item.tasksCount.toString(), color = LoopTheme.colors.text.secondary, style = LoopTheme.typography.body)
            }
        }
        is DateHeader -> Text(
            item.createdAt.toString("yyyy MMM"),
            Modifier.padding(vertical = 8.dp),
            color = LoopTheme.colors.text.secondary,
            style = LoopTheme.typography.body,
        )
    }
}
