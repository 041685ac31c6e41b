package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth.DateUtils
import app.theme.ThemeTokens2
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.ramcosta.composedestinations.result.ResultBackNavigator
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import ws.loops.app.R
import ws.loops.app.viewModel.DatePickerBottomSheetViewModel

/**
 * The due-date sheet in its plainest form (the given `DatePickerBottomSheet`, `ui/DatePickerComposables.kt`, reads
 * another form of its view model and the calendar's compose library): the days of the selected day's month, the
 * selected one marked; a tapped day is selected (tapped again, unselected), done hands the view model's
 * [DueDateResult] (the day at the passed time) back.
 */
@Composable
fun DueDateSheet(
    model: DatePickerBottomSheetViewModel = hiltViewModel(),
    resultNavigator: ResultBackNavigator<DueDateResult>,
) {
    val selected by model.selectedDate.collectAsState()
    val month = remember {
        model.selectedDate.value?.date?.let(YearMonth::from) ?: DateUtils.today().let { YearMonth.of(it.year, it.monthOfYear) }
    }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(month.format(DateTimeFormatter.ofPattern("MMMM yyyy")), Modifier.weight(1f), style = ThemeTokens2.typography.bodyMedium)
            TextButton(onClick = {
                val time = model.passedDate.value
                resultNavigator.navigateBack(model.createDateSelection(time?.hour ?: 0, time?.minute ?: 0, model.showTime))
            }) { Text(stringResource(R.string.done)) }
        }
        (1..month.lengthOfMonth()).map(month::atDay).chunked(7).forEach { week ->
            Row(Modifier.fillMaxWidth()) {
                week.forEach { date ->
                    val day = CalendarDay(date, DayPosition.MonthDate)
                    val mark = if (day == selected) Modifier.background(ThemeTokens2.colors.divider) else Modifier
                    Box(Modifier.weight(1f).aspectRatio(1f).then(mark).clickable { model.setSelectedDate(day) }, contentAlignment = Alignment.Center) {
                        Text(date.dayOfMonth.toString(), style = ThemeTokens2.typography.bodyMedium)
                    }
                }
                repeat(7 - week.size) { Box(Modifier.weight(1f)) }
            }
        }
    }
}
