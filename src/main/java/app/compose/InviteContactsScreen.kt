package app.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ErrorMessage
import app.ui4.TitledCard
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.invite.InviteContactsViewModel

/**
 * The invite contacts step (app.navigation.InviteContactsScreen), whose composable stands nowhere, written from its view
 * model: the contacts handed to the step, each by name with its Connect and Invite (InviteSearchAction's kinds 1 and 2:
 * ContactSelectionViewModel.inviteContact, connecting or not; an Invite of a contact without a profile opens the invite
 * sheet for them, and the sheet's workspace answer invites them), Next (InviteClickAction's kind 2: the click reported, the step left),
 * Skip (kind 3: the click reported, the skip-invite sheet opened) and the sheet's answer ([argument]): a confirmed skip
 * leaves the step as Next does. The invite sheet's answer ([paramState]) goes to the job that waits for it.
 */
@Composable
fun InviteContactsScreen(
    model: InviteContactsViewModel = hiltViewModel(),
    paramState: ResultRecipient<*, Boolean>,
    argument: ResultRecipient<*, Boolean>,
) {
    val isLoading by model.isLoading.collectAsState()
    val dialog by model.errorDialog.collectAsState()
    paramState.onNavResult { result -> if (result is NavResult.Value) model.onInviteResult(result.value) }
    argument.onNavResult { result -> if (result is NavResult.Value && result.value) model.proceed(false) }
    TitledCard(
        title = stringResource(R.string.invite_contacts_title),
        text = "",
        errorMessage = dialog?.let { ErrorMessage(it.title, it.text1, onErrorConfirm = it.onConfirmClicked) },
        bottomContent = {
            Button(onClick = InviteClickAction(model, 2), enabled = !isLoading) {
                Text(stringResource(R.string.onboarding_btn_next))
            }
            TextButton(onClick = InviteClickAction(model, 3), enabled = !isLoading) {
                Text(stringResource(R.string.skip))
            }
        },
        onSendLogs = InviteClickAction(model, 0),
    ) {
        for (contact in model.contacts) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(contact.name)
                TextButton(onClick = { InviteSearchAction(model, 1)(contact) }, enabled = !isLoading) { Text("Connect") }
                TextButton(onClick = { InviteSearchAction(model, 2)(contact) }, enabled = !isLoading) { Text("Invite") }
            }
        }
    }
}
