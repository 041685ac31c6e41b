package com.bumptech.glide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.collections.ItemList
import ixvomex.MediaSummaryContent
import kotlinx.collections.immutable.persistentSetOf
import ws.loops.app.viewModel.zalbeZo.TodoSearchPersonResultViewModel

/**
 * The todo search result's screen (TodoSearchPersonResultScreen's content): the given content ([MediaSummaryContent]'s second
 * kind) over TodoSearchPersonResultViewModel's states: the loop and the person searched, the loops' names by id, the done tasks with
 * their header rows, the tasks by header and the selected task. e_2.B, the compiled screen of another form of the view
 * model, stays out.
 */
@Composable
fun todoSearchPersonResultScreen(viewModel: TodoSearchPersonResultViewModel = hiltViewModel()) {
    val channel = viewModel.taskMatches.collectAsState()
    val contact = viewModel.queryResults.collectAsState()
    val extensions = remember { derivedStateOf { persistentSetOf<String>() } }
    val names = viewModel.navigationState.collectAsState()
    val rows = viewModel.combinedResults.collectAsState()
    val items = remember(rows) { derivedStateOf { ItemList(rows.value.orEmpty()) } }
    val byHeader = viewModel.loadingState.collectAsState()
    val selected = viewModel.selectedTask.collectAsState()
    MediaSummaryContent(viewModel, channel, contact, extensions, names, items, byHeader, selected, names, 1).Content()
}
