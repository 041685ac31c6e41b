/*
 * Collects the loop selection view model's flows as Compose state and lays them out in one column:
 * the toolbar, an optional template row, the search field, the chip row with clear, the checkable
 * loop list and the send button. Whether the query is blank decides if the list shows every loop
 * or only the search matches. Tapping a row writes straight into the view model's selectionState
 * map, keyed by loop id. The chips, search, clear, send and back go through ScreenContent and the
 * LoopSelection action objects, each remembered per view model so that recomposition reuses one
 * instance.
 */
package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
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
import app.channel.ToolbarTitle
import app.theme.AppIcons
import app.theme.ToolbarAction
import app.toolbar.ToolbarText
import app.ui5.ScreenContent
import app.ui7.LoopSelectionNoArgAction
import app.ui7.LoopSelectionOneArgAction
import kotlinx.coroutines.flow.update
import ws.loops.app.R
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel

/**
 * The loop selection: a template's name and task count when a template is sent; the search (LoopSelectionOneArgAction
 * 0), whose matches are listed while it holds text; the chosen loops as chips (ScreenContent's case 6), each taken
 * back by a tap, and the clear of the selection (LoopSelectionNoArgAction 0); the loops, each chosen or not (a tap adds
 * or takes it back), and send, enabled once a loop is chosen, which sends to the loops chosen what the selection was
 * opened with (the given [LoopSelectionNoArgAction]).
 */
@Composable
fun LoopSelectionScreen(viewModel: LoopSelectionViewModel = hiltViewModel()) {
    val allLoops by viewModel.loopResults.collectAsState()
    val query by viewModel.searchQuery.collectAsState()
    val matches by viewModel.searchResults.collectAsState()
    // A query of only spaces counts as blank, so it still lists every loop rather than the
    // matches.
    val loops = if (query.isBlank()) allLoops else matches
    // This is kept as a State object rather than a delegated value, because the chips are
    // remembered once per view model and must still see later selections through it.
    val chosen = viewModel.selectedChannels.collectAsState()
    val chips = remember(viewModel) { ScreenContent(6, chosen, viewModel, chosen) }
    val search = remember(viewModel) { LoopSelectionOneArgAction(viewModel, 0) }
    val clear = remember(viewModel) { LoopSelectionNoArgAction(viewModel, 0) }
    val selection by viewModel.selectionState.collectAsState()
    val sendEnabled by viewModel.isSendEnabled.collectAsState()
    val send = remember(viewModel) { LoopSelectionNoArgAction(viewModel, 1) }
    val back = remember(viewModel) { LoopSelectionNoArgAction(viewModel, 2) }
    Column(modifier = Modifier.fillMaxSize()) {
        ToolbarTitle(
            title = ToolbarText(stringResource(R.string.tab_share)),
            navigationAction = ToolbarAction(AppIcons.back, back),
        )
        // The template row appears only when templateName is non-null, and a null task count
        // leaves the count text empty.
        viewModel.templateName?.let { name ->
            Row(Modifier.fillMaxWidth().padding(16.dp)) {
                Text(name, Modifier.weight(1f))
                Text(viewModel.templateTaskCount?.toString().orEmpty())
            }
        }
        TextField(
            value = query,
            onValueChange = search,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            placeholder = { Text(stringResource(R.string.search)) },
            singleLine = true,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f)) { chips() }
            // Reading chosen.value here makes the row recompose when the selection changes, so
            // clear shows only while something is chosen.
            if (chosen.value.isNotEmpty()) {
                TextButton(onClick = clear) { Text(stringResource(R.string.clear)) }
            }
        }
        LazyColumn(modifier = Modifier.weight(1f).testTag("LoopSelectionList")) {
            // The grouped map's lists are flattened in map order and keyed by loop id, so ids must
            // be unique across all groups, because LazyColumn rejects duplicate keys.
            items(loops.values.flatten(), key = { it.id }) { loop ->
                val chosen = selection[loop.id] == true
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // This writes the opposite of the shown state, and an absent id counts
                            // as unchosen. For example, a first tap stores id to true, and a
                            // second stores false instead of removing the entry.
                            viewModel.selectionState.update { current -> current + (loop.id to !chosen) }
                        }
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With no handler of its own, a tap on the box goes to the row's clickable and
                    // toggles the loop once.
                    Checkbox(checked = chosen, onCheckedChange = null)
                    Text(text = loop.name, modifier = Modifier.padding(start = 16.dp))
                }
            }
        }
        // Enabled follows the view model's isSendEnabled, not the chosen set read on this screen.
        Button(
            onClick = send,
            enabled = sendEnabled,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            Text(text = stringResource(R.string.send))
        }
    }
}
