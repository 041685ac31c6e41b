/*
 * Builds a bottom picker screen and two field-style controls for choosing a date and a time.
 * ResultPickerScreen keeps the chosen day as UTC-midnight milliseconds and the time as an
 * hour-minute pair, both saved across configuration changes, and passes them with the context and
 * navigator to ResultPickerContent. DatePicker and TimePicker each draw a clickable row with a
 * formatted label. Tapping the row sets a saveable flag that shows a dialog, and the dialog's
 * callbacks report the new value and clear the flag.
 */
package app.chat.ui

import android.text.format.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import arrows.ExpandIcon
import calendar.CalendarIcon
import components.ScreenContainer
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import navigation.ResultNavigator
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.chrono.ISOChronology
import theme.AppTheme
import theme.Dimens
import app.auth.DateUtils

/**
 * Fixed height of the picker screen's container.
 */
val DpPointSix = 256.dp

@Composable
fun ResultPickerScreen(resultNavigator: ResultNavigator) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val backgroundColor = AppTheme.colors.background
    // Built once per composition; the navigation-bar padding keeps the content above the system
    // bar.
    val containerModifier = remember {
        Modifier.fillMaxWidth().height(DpPointSix).navigationBarsPadding()
            .background(backgroundColor)
            .padding(horizontal = Dimens.horizontalPadding)
    }

    // Kept across configuration changes; starts at today's local date as UTC-midnight milliseconds.
    val selectedDate = rememberSaveable {
        // Storing the day at UTC midnight lets DatePicker read it back with a UTC chronology, so
        // the same calendar day shows whatever the device's offset.
        mutableLongStateOf(DateUtils.now().toLocalDate().toDateTimeAtStartOfDay(DateTimeZone.UTC).millis)
    }
    val selectedTime = rememberSaveable {
        // Hour (0–23) and minute of the current time, the pair shape that TimePicker reads and
        // reports.
        mutableStateOf(DateUtils.now().let { it.hourOfDay to it.minuteOfHour })
    }
    val context = LocalContext.current

    // Drop focus and hide the keyboard when the picker is shown
    LaunchedEffect(Unit) {
        focusManager.clearFocus()
        keyboardController?.hide()
    }

    ScreenContainer(modifier = containerModifier) {
        // Passes the state holders themselves, not their values, so the content can both read and
        // replace the date and time.
        ResultPickerContent(selectedDate, selectedTime, context, resultNavigator)
    }
}

/**
 * Shows a tappable field labelled with the day held in date (UTC-midnight millis); the dialog's
 * confirm callback passes the picked millis to onDateChange.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePicker(date: Long, onDateChange: (Long) -> Unit) {
    val showDialog = rememberSaveable { mutableStateOf(false) }
    // Only the current year and the next can be picked: a current year Y gives Y..Y+1.
    val dateRange = IntRange(DateUtils.now().year, DateUtils.now().year + 1)
    // The date is used only as the initial selection, so a later change to date updates the label
    // but not this state.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = date,
        initialDisplayedMonthMillis = date,
        yearRange = dateRange
    )
    val dateLabel = remember(date) {
        // Reading with the UTC ISO chronology undoes the UTC-midnight encoding, so the day does
        // not shift by one in zones west of UTC.
        val localDate = LocalDate(date, ISOChronology.getInstanceUTC())
        // Rebuilt as a java.time date so the default locale's medium date style can format it.
        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
            .withLocale(Locale.getDefault())
            .format(
                java.time.LocalDate.of(
                    localDate.year,
                    localDate.monthOfYear,
                    localDate.dayOfMonth
                )
            )
    }

    Row(
        modifier = Modifier
            .height(Dimens.fieldHeight)
            .fillMaxWidth()
            .background(AppTheme.colors.surface.field, Dimens.fieldShape)
            .clip(Dimens.fieldShape)
            .clickable { showDialog.value = true }
            .padding(Dimens.spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = CalendarIcon,
            contentDescription = null,
            modifier = Modifier.padding(end = Dimens.spacing),
            tint = AppTheme.colors.content.secondary
        )
        Text(
            text = dateLabel,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.content.primary,
            style = AppTheme.typography.body
        )
        Icon(
            imageVector = ExpandIcon,
            contentDescription = null,
            tint = AppTheme.colors.content.secondary
        )
    }

    // Driven by the saveable flag, so an open dialog reappears after the screen is recreated.
    if (showDialog.value) {
        // The second lambda closes without a change; the third reports the chosen millis and then
        // closes.
        com.bumptech.glide.f_2.k(
            datePickerState,
            { showDialog.value = false },
            { selected ->
                onDateChange(selected)
                showDialog.value = false
            }
        )
    }
}

/**
 * Shows the time field and a dialog with the Material time picker; the caller only hears of a new
 * time when the button is pressed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePicker(selectedTime: Pair<Int, Int>, onTimeChange: (Pair<Int, Int>) -> Unit) {
    val showDialog = rememberSaveable { mutableStateOf(false) }
    // Keyed on selectedTime, so a new value from the caller resets these copies, and that in turn
    // rebuilds timePickerState.
    val hour = remember(selectedTime) { mutableIntStateOf(selectedTime.first) }
    val minute = remember(selectedTime) { mutableIntStateOf(selectedTime.second) }
    val timePickerState = remember(hour.intValue, minute.intValue) {
        // Always in 24-hour mode; the device setting affects only the field label.
        TimePickerState(hour.intValue, minute.intValue, true)
    }
    val context = LocalContext.current
    val formattedTime = remember(selectedTime) {
        // Joda patterns: hour 14, minute 5 give "14:05", or "02:05 PM" with 12-hour time in an
        // English locale.
        val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm aa"
        // Today's date only carries the time; seconds and milliseconds are zeroed.
        DateUtils.now().withTime(selectedTime.first, selectedTime.second, 0, 0).toString(pattern)
    }

    Row(
        modifier = Modifier
            .height(Dimens.fieldHeight)
            .fillMaxWidth()
            .background(AppTheme.colors.surface.field, Dimens.fieldShape)
            .clip(Dimens.fieldShape)
            .clickable { showDialog.value = true }
            .padding(Dimens.spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Filled.Schedule,
            contentDescription = null,
            modifier = Modifier.padding(end = Dimens.spacing),
            tint = AppTheme.colors.content.secondary
        )
        Text(
            text = formattedTime,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.content.primary,
            style = AppTheme.typography.body
        )
        Icon(
            imageVector = ExpandIcon,
            contentDescription = null,
            tint = AppTheme.colors.content.secondary
        )
    }

    if (showDialog.value) {
        // Closing from outside clears the flag without calling onTimeChange.
        Dialog(onDismissRequest = { showDialog.value = false }) {
            Column {
                androidx.compose.material3.TimePicker(state = timePickerState)
                TextButton(
                    onClick = {
                        onTimeChange(timePickerState.hour to timePickerState.minute)
                        showDialog.value = false
                    }
                ) {
                    // Brings TextButtonLabel into scope so its RowScope extension can run inside
                    // the button's row content.
                    with(TextButtonLabel) { renderItem() }
                }
            }
        }
    }
}
