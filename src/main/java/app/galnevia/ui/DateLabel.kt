/*
 * Shows the selected day as an English abbreviated month, two-digit day and year. "today" or
 * "tomorrow" from string resources is prepended when the day matches.
 */
package app.galnevia.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import calendar.CalendarDay
import theme.AppTheme
import app.auth.DateUtils
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The fixed English locale keeps month abbreviations the same regardless of device locale.
 */
val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.ENGLISH)

/** Shows the selected day's date, prefixed with a label when it is today or tomorrow. */
@Composable
fun DateLabel(modifier: Modifier = Modifier, passedDate: LocalDateTime, selectedDay: CalendarDay) {
    val todayLabel = stringResource(2131887373)
    val tomorrowLabel = stringResource(2131887379)
    // The text is recomputed only when selectedDay or passedDate changes. DateUtils.today() is
    // read inside the block, so the prefix reflects the day at the last recompute. passedDate
    // serves only as a key.
    val text = remember(selectedDay, passedDate) {
        (if (DateUtils.today() == selectedDay.date) "$todayLabel, "
        else if (DateUtils.today().plusDays(1L) == selectedDay.date) "$tomorrowLabel, "
        else "") + selectedDay.date.format(dateFormatter)
    }
    Text(
        text = text,
        modifier = modifier,
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.bodySmall,
    )
}
