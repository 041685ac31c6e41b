/*
 * Renders one row of a lazy list. A completed notification shows as a button bar. Any other item
 * shows as a task row with its subtasks, and gets a tag label beneath it when its channel has a
 * header.
 */
package app.category.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.collections.ItemList
import app.collections.LooperNameMap
import app.functional.Modifier2
import app.model2.CompletedNotification
import app.model2.Notification2
import app.theme.ThemeTokens3
import app.util.collections.EmptyList
import app.util2.TagLabel
import app.util2.TaskRow
import app.util2.ButtonBar

@Composable
fun LazyItemScope.SectionItemContent(
    items: ItemList,
    selected: Notification2?,
    modifier: Modifier2,
    sectionsById: Map<String, List<Notification2>>,
    callbacks: LooperNameMap,
    onClick: (Notification2) -> Unit,
    onLongClick: (Notification2) -> Unit,
    onSelect: (Notification2) -> Unit,
    headers: Map<String, String>,
    index: Int,
    ) {
    val item = items[index]
    // Holds the selected id only when the selection has a reply-to, and is recomputed only when
    // the selection changes.
    val lastLoadedLoop = remember(selected) { selected?.id.takeIf { selected?.hasReplyTo() == true } }
    // True when this row's id matches the selected notification's id, which marks the row as
    // selected.
    val isLooped = remember(selected, item) { selected?.id == item.id }

    if (item is CompletedNotification) {
        ButtonBar(modifier = modifier, subTasks = item.title)
    } else {
        Column {
            // Items with no entry in sectionsById get an empty subtask list instead of null.
            val subtasks = sectionsById[item.id] ?: EmptyList
            TaskRow(
                item = item,
                looperNameMap = callbacks,
                isSelected = isLooped,
                disableArchive = true,
                subTasks = subtasks,
                lastLoadedLoop = lastLoadedLoop,
                onLongClick = onLongClick,
                onClick = onClick,
                onSelect = onSelect,
            )

            // No label is drawn when the item's channel id has no header.
            headers[item.channelId]?.let {
                TagLabel(
                    text = it,
                    modifier = Modifier.padding(horizontal = ThemeTokens3.dp16),
                )
            }
        }
    }
}
