package app.ui.topbar

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ws.loops.app.R

/** A top bar's Save button, off while [enabled] is false. */
@Composable
fun TopBarSaveButton(enabled: Boolean, onClick: () -> Unit) {
    TextButton(onClick = onClick, enabled = enabled) { Text(stringResource(R.string.save)) }
}
