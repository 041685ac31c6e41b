package app.todo.summary

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.model2.Notification2
import app.theme.Dimens
import app.todo.model.TodoSummaryEntry
import app.todo.state.TodoSelection
import ws.loops.app.R

/**
 * A category of the todo summary: its title and counter, which open it, and its tasks below, each with its checkbox
 * (checked while done or selected), its title, which opens it, and its delete.
 */
@Composable
fun TodoSummaryItem(
    entry: TodoSummaryEntry,
    onToggle: (Notification2) -> Unit,
    onOpen: (Any) -> Unit,
    onDelete: (Notification2) -> Unit,
    selection: TodoSelection,
) {
    Column {
        Row(Modifier.fillMaxWidth().clickable { onOpen(entry) }.padding(vertical = Dimens.spacingSmall)) {
            Text(stringResource(entry.category.titleRes), Modifier.weight(1f))
            Text(entry.counter)
        }
        for (task in entry.tasks.items.filterIsInstance<Notification2>()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = task.isDone() || task.id == selection.task?.id, onCheckedChange = { onToggle(task) })
                Text(task.getTitle(), Modifier.weight(1f).clickable { onOpen(task) })
                TextButton(onClick = { onDelete(task) }) { Text(stringResource(R.string.delete)) }
            }
        }
    }
}
