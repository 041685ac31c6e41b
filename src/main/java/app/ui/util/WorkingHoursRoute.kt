package app.ui.util

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ErrorMessage
import app.model2.WorkingHoursTime
import app.ui4.TitledCard
import weekday.Weekday
import ws.loops.app.R
import ws.loops.app.viewModel.WorkingHoursViewModel

/**
 * The working hours step (app.navigation.WorkingHoursScreen; its own binding stands only in frame form, on another
 * form of the view model), written from the built view model: the week's days, each toggled by a tap, its shared
 * start and end, and Save, which is on while the week has a day and ends after it starts. A week that nothing loaded
 * yet (the onboarding's, with the default hours) is loaded when the step opens.
 */
@Composable
fun WorkingHoursRoute(model: WorkingHoursViewModel = hiltViewModel()) {
    val selectedDays by model.selectedDays.collectAsState()
    val start by model.startTime.collectAsState()
    val end by model.endTime.collectAsState()
    val isFormValid by model.isFormValid.collectAsState()
    val isSaveEnabled by model.isSaveEnabled.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val dialog by model.errorDialog.collectAsState()
    LaunchedEffect(model) {
        if (model.workweek.value == null) model.loadWorkingHours(false)
    }
    TitledCard(
        title = stringResource(R.string.ask_for_preferred_working_hours),
        text = stringResource(R.string.ask_for_preferred_working_hours_subtitle),
        errorMessage = dialog?.let { ErrorMessage(it.title, it.text1, onErrorConfirm = it.onConfirmClicked) },
        bottomContent = {
            Button(onClick = model::save, enabled = isFormValid && isSaveEnabled && !isLoading) {
                Text(stringResource(R.string.save))
            }
        },
        onSendLogs = model::sendLogsViaEmail,
    ) {
        Text(stringResource(R.string.usual_days))
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            for (day in Weekday.entries) {
                val chosen = day in selectedDays
                if (chosen) {
                    Button(onClick = { model.toggleDay(day) }) { Text(day.shortFormat) }
                } else {
                    OutlinedButton(onClick = { model.toggleDay(day) }) { Text(day.shortFormat) }
                }
            }
        }
        Text(stringResource(R.string.starts) + " " + start.shown())
        Text(stringResource(R.string.work_hours_end) + " " + end.shown())
        if (!isFormValid && selectedDays.isNotEmpty()) {
            Text(stringResource(R.string.start_end_time_same_subtitle), color = MaterialTheme.colors.error)
        }
    }
}

private fun WorkingHoursTime.shown() = "%02d:%02d".format(hour, minute)
