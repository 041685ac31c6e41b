package screens

import androidx.compose.foundation.clickable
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
import app.ui7.LoopSelectionNoArgAction
import kotlinx.coroutines.flow.update
import ws.loops.app.R
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel

/**
 * The loop selection: the loops, each chosen or not (a tap adds or takes it back), and send, enabled once a loop is
 * chosen, which sends to the loops chosen what the selection was opened with (the given [LoopSelectionNoArgAction]).
 */
@Composable
fun LoopSelectionScreen(viewModel: LoopSelectionViewModel = hiltViewModel()) {
    val loops by viewModel.loopResults.collectAsState()
    val selection by viewModel.selectionState.collectAsState()
    val sendEnabled by viewModel.isSendEnabled.collectAsState()
    val send = remember(viewModel) { LoopSelectionNoArgAction(viewModel, 1) }
    val back = remember(viewModel) { LoopSelectionNoArgAction(viewModel, 2) }
    Column(modifier = Modifier.fillMaxSize()) {
        ToolbarTitle(
            title = ToolbarText(stringResource(R.string.tab_share)),
            navigationAction = ToolbarAction(AppIcons.back, back),
        )
        LazyColumn(modifier = Modifier.weight(1f).testTag("LoopSelectionList")) {
            items(loops.values.flatten(), key = { it.id }) { loop ->
                val chosen = selection[loop.id] == true
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            viewModel.selectionState.update { current -> current + (loop.id to !chosen) }
                        }
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(checked = chosen, onCheckedChange = null)
                    Text(text = loop.name, modifier = Modifier.padding(start = 16.dp))
                }
            }
        }
        Button(
            onClick = send,
            enabled = sendEnabled,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            Text(text = stringResource(R.string.send))
        }
    }
}
