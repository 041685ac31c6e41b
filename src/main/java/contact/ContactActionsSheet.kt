package contact

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.channel.UIContact
import ws.loops.app.R

/**
 * The actions on a contact who asked to join (the admin detail's requests): [onInvite] lets them in, [onRemove]
 * turns them away. [onMore] is the sheet's further action, which the admin detail leaves empty.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactActionsSheet(contact: UIContact, onDismiss: () -> Unit, onInvite: () -> Unit, onRemove: () -> Unit, onMore: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(16.dp)) {
            Text(contact.name)
            contact.workEmail?.let { Text(it) }
            TextButton(onClick = onInvite) { Text(stringResource(R.string.admin_approve_request)) }
            TextButton(onClick = onRemove) { Text(stringResource(R.string.admin_reject_request)) }
        }
    }
}
