package app.ui.helpers

import android.text.format.DateFormat
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.model2.WorkingHoursTime

/**
 * A dialog that picks a time of day, starting at [currentTime] (12 or 24 hours as the device shows time): OK hands the
 * picked [WorkingHoursTime] to [onTimeSelected], Cancel and a tap outside call [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkingHoursTimePicker(title: String, currentTime: WorkingHoursTime, onTimeSelected: (Any) -> Unit, onDismiss: () -> Unit) {
    val state = rememberTimePickerState(currentTime.hour, currentTime.minute, DateFormat.is24HourFormat(LocalContext.current))
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onTimeSelected(WorkingHoursTime(state.hour, state.minute)) }) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
        title = { Text(title) },
        text = { TimePicker(state) },
    )
}
