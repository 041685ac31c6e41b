package com.bumptech.glide

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.model2.CompletedNotification
import app.theme.LoopsTopAppBar
import app.theme.TopBarButton
import app.theme.TopBarIcon
import app.theme.TopBarTitle
import ws.loops.app.viewModel.zalbeZo.ZalbeZoViewModel
import zalbeZo.actions.ZalbeZoActionReference
import zalbeZo.actions.ZalbeZoFunctionReference

/**
 * The todo search result's screen (TodoSearchPersonResultScreen's content): the done tasks with the searched person
 * or in the loop, written plain from the built view model, as `ixvomex/IxvoMexContent.kt`'s second kind lays them
 * out (a top bar with its back button, the person or loop, the task list with its header rows). e_2.B, the compiled
 * screen, reads another form of the view model, and IxvoMexContent is out of the build. A row's click
 * opens the task in its loop's todos, its long click selects it, its checkbox marks it done (ZalbeZoFunctionReference
 * 1, 2 and 3). The selection's menu sheet and the undo snackbar are not shown (their composables are not built).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun zalbeZoScreen(viewModel: ZalbeZoViewModel = hiltViewModel()) {
    val rows = viewModel.combinedResults.collectAsState()
    val channelNames = viewModel.navigationState.collectAsState()
    val contact = viewModel.queryResults.collectAsState()
    val channel = viewModel.taskMatches.collectAsState()
    val onBack = remember(viewModel) { ZalbeZoActionReference(viewModel, 0) }
    val onClick = remember(viewModel) { ZalbeZoFunctionReference(viewModel, 1) }
    val onLongClick = remember(viewModel) { ZalbeZoFunctionReference(viewModel, 2) }
    val onCheck = remember(viewModel) { ZalbeZoFunctionReference(viewModel, 3) }
    Column(Modifier.fillMaxSize()) {
        LoopsTopAppBar(title = TopBarTitle(stringResource(2131887368)), navigation = TopBarButton(TopBarIcon.Back, onBack))
        (contact.value?.name ?: channel.value?.name)?.let { Text(it, Modifier.padding(16.dp)) }
        LazyColumn {
            items(rows.value.orEmpty(), key = { it.id }) { task ->
                if (task is CompletedNotification) {
                    Text(task.getTitle(), Modifier.padding(16.dp))
                } else {
                    Row(
                        Modifier.fillMaxWidth().combinedClickable(onLongClick = { onLongClick(task) }) { onClick(task) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Checkbox(checked = task.isDone(), onCheckedChange = { onCheck(task) })
                        Column {
                            Text(task.getTitle(), textDecoration = if (task.isDone()) TextDecoration.LineThrough else null)
                            channelNames.value[task.channelId]?.let { Text(it) }
                        }
                    }
                }
            }
        }
    }
}
