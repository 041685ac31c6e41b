package app.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.media2.UrlModel
import app.ui5.LoadingIndicator
import components.AvatarImage
import ws.loops.app.R

/** The progress shown over a screen while its work runs; neither back nor a tap outside closes it. */
@Composable
fun LoadingIndicatorDialog() {
    Dialog(onDismissRequest = {}, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        LoadingIndicator()
    }
}

/** Asks for an issue's description; sending hands it to [onSubmit]. */
@Composable
fun ReportIssueDialog(onSubmit: (String) -> Unit, onDismiss: () -> Unit) {
    var issue by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.report_an_issue)) },
        text = { OutlinedTextField(value = issue, onValueChange = { issue = it }) },
        confirmButton = { TextButton(onClick = { onSubmit(issue) }) { Text(stringResource(R.string.button_ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_back_lbl)) } },
    )
}

/** The open source software the app is built on; [close] closes it. */
@Composable
fun OSSDependenciesDialogComposable(close: () -> Unit) {
    AlertDialog(
        onDismissRequest = close,
        title = { Text(stringResource(R.string.open_source_software)) },
        confirmButton = { TextButton(onClick = close) { Text(stringResource(R.string.button_ok)) } },
    )
}

/** A person's picture ([input]) of [size], round when [isCircular], over the [placeholderDrawableRes] drawable. */
@Composable
fun LoopsAvatar(input: UrlModel?, size: Dp, isCircular: Boolean, placeholderDrawableRes: Int) =
    AvatarImage(size = size, image = input, isCircular = isCircular, placeholder = placeholderDrawableRes)
