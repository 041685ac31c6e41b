package app.ui4

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.channel.ErrorMessage
import ws.loops.app.R

/**
 * An onboarding step's card as the user name step calls it: its title and text, the step's own
 * content, the buttons at the bottom, and the step's error as a dialog (confirming runs the error's
 * confirm action). A long press on the title is the way to send the logs.
 */
@Composable
fun TitledCard(
    title: String,
    text: String,
    errorMessage: ErrorMessage?,
    bottomContent: @Composable () -> Unit,
    onSendLogs: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.headlineMedium,
            modifier = Modifier.pointerInput(onSendLogs) { detectTapGestures(onLongPress = { onSendLogs() }) },
        )
        Text(text = text, style = MaterialTheme.typography.bodyLarge)
        content()
        bottomContent()
    }
    if (errorMessage != null) ErrorMessageDialog(errorMessage)
}

/** A step's error as a dialog: confirming (or dismissing, without a dismiss action) runs the error's confirm action. */
@Composable
fun ErrorMessageDialog(errorMessage: ErrorMessage) {
    AlertDialog(
        onDismissRequest = { errorMessage.onErrorDismiss?.invoke() ?: errorMessage.onErrorConfirm?.invoke() },
        title = { Text(errorMessage.title) },
        text = { Text(errorMessage.text) },
        confirmButton = {
            TextButton(onClick = { errorMessage.onErrorConfirm?.invoke() }) {
                Text(errorMessage.confirmText ?: stringResource(R.string.button_ok))
            }
        },
    )
}

/** The same card as the phone step calls it: its body text, its bottom bar and its sheet of fields. */
@Composable
fun TitledCard(
    title: String,
    body: String,
    error: ErrorMessage?,
    bottomBar: @Composable () -> Unit,
    onSendLogs: () -> Unit,
    sheetContent: @Composable ColumnScope.() -> Unit,
) = TitledCard(title = title, text = body, errorMessage = error, bottomContent = bottomBar, onSendLogs = onSendLogs) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, content = sheetContent)
}

/** The same card as the email step calls it: its detail text, its fields and buttons, and room under them. */
@Composable
fun TitledCard(
    title: String,
    detailText: String,
    errorMessage: ErrorMessage?,
    bottomPadding: androidx.compose.ui.unit.Dp,
    onSendLogsAction: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) = TitledCard(title = title, text = detailText, errorMessage = errorMessage, bottomContent = {}, onSendLogs = onSendLogsAction) {
    Column(modifier = Modifier.padding(bottom = bottomPadding), horizontalAlignment = Alignment.CenterHorizontally, content = content)
}
