package app.ui.screens3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ws.loops.app.R
import ws.loops.app.viewModel.InviteChooserViewModel

/**
 * The invite chooser (app.navigation.InviteChooserScreen), whose composable stands nowhere (the Java call
 * `InviteChooserScreenKt.ShowInviteChooser`), written from its view model in its plainest form: the invitees by name,
 * the invite's message, and Done, which reports the click and continues where the chooser was opened from.
 */
@Composable
fun ShowInviteChooser(model: InviteChooserViewModel = hiltViewModel()) {
    val invitees by model.inviteeStates.collectAsState()
    val message by model.inviteMessageBody.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(invitees.orEmpty().joinToString())
        Text(message, Modifier.padding(vertical = 16.dp))
        Button(onClick = model::onDoneClick) {
            Text(stringResource(R.string.done))
        }
    }
}
