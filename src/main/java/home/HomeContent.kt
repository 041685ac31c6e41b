package home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.channel.ExtendedChannel
import ws.loops.app.viewModel.HomeViewModel

/**
 * The main screen's loops list: the session's rows as HomeViewModel lists them (its filter and sort), each with
 * its loop's name. [navigator] is the destination's; the view model sends its own navigation commands.
 */
@Composable
fun HomeContent(navigator: NavHostController, viewModel: HomeViewModel = hiltViewModel()) {
    val rows by viewModel.combinedItemsFlow.collectAsState()
    LazyColumn {
        items((rows as? List<*>).orEmpty().filterIsInstance<ExtendedChannel>(), key = { it.channelId }) { row ->
            Text(row.channel.name.orEmpty(), Modifier.fillMaxWidth().clickable { viewModel.openChannel2(row.channel) }.padding(16.dp))
        }
    }
}
