package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.collections.ItemList
import app.todo.model.TodoSummaryEntry
import app.todo.state.TodoSelection
import app.ui5.ScreenContent
import telveTro.TodoSummaryNoArgAction
import ws.loops.app.R
import ws.loops.app.viewModel.renreTia.TodoSummaryViewModel

/**
 * The todo summary (TodoSummaryRoute, opened from the library): the given summary content (ScreenContent's last case) over
 * the view model's categories, with the task last marked done below it, its undo (TodoSummaryNoArgAction 1) and its
 * dismiss (TodoSummaryNoArgAction 2).
 */
@Composable
fun TodoSummaryScreen(model: TodoSummaryViewModel = hiltViewModel()) {
    val groups = model.channelMetadataFlow.collectAsState()
    val completed = model.summaryState.collectAsState()
    val entries = remember { derivedStateOf { (groups.value as? ItemList)?.items?.filterIsInstance<TodoSummaryEntry>() } }
    val selection = remember { derivedStateOf { TodoSelection(completed.value) } }
    val content = remember(model) { ScreenContent(8, model, entries, selection) }
    Column(Modifier.fillMaxSize().testTag("TodoSummaryScreen")) {
        Box(Modifier.weight(1f)) { content() }
        completed.value?.let { task ->
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(task.getTitle(), Modifier.weight(1f))
                TextButton(onClick = remember(model) { TodoSummaryNoArgAction(model, 1) }) { Text(stringResource(R.string.undo)) }
                TextButton(onClick = remember(model) { TodoSummaryNoArgAction(model, 2) }) { Text(stringResource(R.string.close)) }
            }
        }
    }
}
