package app.ui.util

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ErrorMessage
import app.collections.ItemList
import app.model2.WorkingHoursTime
import app.ui.onboarding.OnboardingDecorationBox
import app.workhours.WorkHoursScreen
import weekday.Weekday
import ws.loops.app.R
import ws.loops.app.viewModel.WorkingHoursViewModel

/**
 * The working hours step (app.navigation.WorkingHoursScreen): the given [WorkHoursScreen] over the view model, in the
 * onboarding's frame with the step's title and Save, which is on while the inbox is always open, or while the week has
 * a day and its hours end after they start. Saving an always open inbox keeps no working hours. A week that nothing
 * loaded yet (the onboarding's, with the default hours) is loaded when the step opens.
 */
@Composable
fun WorkingHoursRoute(model: WorkingHoursViewModel = hiltViewModel()) {
    val selectedDays by model.selectedDays.collectAsState()
    val start by model.startTime.collectAsState()
    val end by model.endTime.collectAsState()
    val isFormValid by model.isFormValid.collectAsState()
    val isSaveEnabled by model.isSaveEnabled.collectAsState()
    val always by model.alwaysAvailable.collectAsState()
    val pickerExpanded by model.timePickerExpanded.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val dialog by model.errorDialog.collectAsState()
    LaunchedEffect(model) {
        if (model.workweek.value == null) model.loadWorkingHours(false)
    }
    OnboardingDecorationBox(
        title = stringResource(2131887487),
        subtitle = stringResource(2131887486),
        error = dialog?.let { ErrorMessage(it.title, it.text1, onErrorConfirm = it.onConfirmClicked) },
        bottomContent = {
            Button(
                onClick = { if (always) model.loadWorkingHours(true); model.save() },
                enabled = (always || isFormValid && isSaveEnabled) && !isLoading,
            ) {
                Text(stringResource(R.string.save))
            }
        },
        onSendLogsAction = model::sendLogsViaEmail,
    ) {
        WorkHoursScreen(
            start,
            end,
            always,
            showSameTimeHint = isSaveEnabled && !isFormValid,
            showSkipDaysHint = !isSaveEnabled,
            showTimePicker = pickerExpanded,
            currentPickedDays = ItemList(selectedDays),
            onSetToAlways = model::setToAlways,
            onDayClick = { model.toggleDay(it as Weekday) },
            onStartTimeChange = { model.setStartTime(it as WorkingHoursTime) },
            onEndTimeChange = { model.setEndTime(it as WorkingHoursTime) },
            setTimePickerExpanded = model::setTimePickerExpanded,
        )
    }
}
