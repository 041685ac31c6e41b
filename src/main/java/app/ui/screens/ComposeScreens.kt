package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.collections.ItemList
import app.model2.Notification2
import kotlinx.coroutines.launch
import telveTro.RenreTiaNoArgAction
import todocategory.CategoryTaskGroup
import ws.loops.app.R
import ws.loops.app.viewModel.renreTia.RenreTiaViewModel

/**
 * The todo summary (RenreTiaRoute, opened from the library) in its plainest form over RenreTiaViewModel: each category
 * with its counter and its first tasks (RenreTiaBuilder's groups); a task's checkbox marks it done (MarkTaskDone, on the
 * io dispatcher, as telveTro.RenreTiaOneArgAction's checkbox case does), and the task marked done stays below with its
 * undo (RenreTiaNoArgAction 1: MarkTaskOpen) and its dismiss (RenreTiaNoArgAction 2) until either is pressed.
 */
@Composable
fun RenreTiaScreen(model: RenreTiaViewModel = hiltViewModel()) {
    val groups by model.channelMetadataFlow.collectAsState()
    val completed by model.summaryState.collectAsState()
    Column(Modifier.fillMaxSize().testTag("RenreTiaScreen")) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = remember(model) { RenreTiaNoArgAction(model, 0) }) { Text(stringResource(R.string.back)) }
            Text(stringResource(2131887368))
        }
        LazyColumn(Modifier.weight(1f)) {
            for (group in (groups as? ItemList)?.items.orEmpty().filterIsInstance<CategoryTaskGroup>()) {
                item {
                    Row(Modifier.fillMaxWidth().padding(16.dp)) {
                        Text(stringResource(group.category.titleRes), Modifier.weight(1f))
                        Text(group.counter)
                    }
                }
                items(group.tasks.items.filterIsInstance<Notification2>()) { task ->
                    Row(Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = task.isDone(), onCheckedChange = {
                            model.viewModelScope.launch(model.ioScope.io) { model.markTaskDone(task) }
                        })
                        Text(task.getTitle())
                    }
                }
            }
        }
        completed?.let { task ->
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(task.getTitle(), Modifier.weight(1f))
                TextButton(onClick = remember(model) { RenreTiaNoArgAction(model, 1) }) { Text(stringResource(R.string.undo)) }
                TextButton(onClick = remember(model) { RenreTiaNoArgAction(model, 2) }) { Text(stringResource(R.string.close)) }
            }
        }
    }
}
