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
import kotlinx.coroutines.flow.update
import ws.loops.app.R
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel

/**
 * The loop selection: the loops, each chosen or not (one at a time unless several are allowed), and send, enabled once
 * a loop is chosen, which sends the shared items to the loops chosen.
 */
@Composable
fun LoopSelectionScreen(viewModel: LoopSelectionViewModel = hiltViewModel()) {
    val loops by viewModel.loopResults.collectAsState()
    val selection by viewModel.selectionState.collectAsState()
    val sendEnabled by viewModel.isSendEnabled.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        ToolbarTitle(
            title = ToolbarText(stringResource(R.string.tab_share)),
            navigationAction = ToolbarAction(AppIcons.back) { viewModel.navigateBack() },
        )
        LazyColumn(modifier = Modifier.weight(1f).testTag("LoopSelectionList")) {
            items(loops.values.flatten(), key = { it.id }) { loop ->
                val chosen = selection[loop.id] == true
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            viewModel.selectionState.update { current ->
                                if (viewModel.allowMultipleSelection) current + (loop.id to !chosen)
                                else mapOf(loop.id to !chosen)
                            }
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
            onClick = { viewModel.sendSelectedMessages() },
            enabled = sendEnabled,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            Text(text = stringResource(R.string.send))
        }
    }
}
