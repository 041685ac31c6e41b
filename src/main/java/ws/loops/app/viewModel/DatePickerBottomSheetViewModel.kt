/*
 * Holds the state of a bottom sheet for picking a due date and an optional time, seeded from
 * navigation arguments and kept in SavedStateHandle. The passed date, the time-picker visibility
 * and the show-in-calendar flag are read back as state flows from that handle, so a write to one
 * of its keys drives the UI. The selected calendar day lives in its own MutableStateFlow.
 * setSelectedDate records whether the last tap deselected, and createDateSelection later joins
 * that flag, the selected day and a caller-supplied hour and minute into a DueDateResult.
 */
package ws.loops.app.viewModel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.auth.DateUtils
import app.coroutines.BaseActivityViewModel
import app.di.LoggedInComponentManager
import app.navigation.args.DatePickerBottomSheetArguments
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import com.kizitonwose.calendar.core.CalendarDay as CacheStatus
import com.kizitonwose.calendar.core.DayPosition as CalendarMode
import dagger.hilt.android.qualifiers.ApplicationContext
import flows.stateInScope
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import metrics.MetricsProvider
import common.ViewModelHelpers.createNavArgs as navArgs
import org.joda.time.DateTime
import androidx.lifecycle.viewModelScope
import ui.DueDateResult

class DatePickerBottomSheetViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val savedStateHandle: SavedStateHandle,
    loggedInComponentManager: LoggedInComponentManager,
    navigator: NavigationManager,
    activityProvider: ActivityProvider,
    metricsProvider: MetricsProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {

    init {
        loggedInComponentManager.getContactsProvider()
    }

    /**
     * Starts from the navigation argument's currentDate, then follows any later write to
     * PASSED_DATE_KEY, such as the one removeTime makes.
     */
    val passedDate: StateFlow<LocalDateTime?> = savedStateHandle.getStateFlow(PASSED_DATE_KEY, navArgs(DatePickerBottomSheetArguments::class.java, savedStateHandle).currentDate)
    val showTime:Boolean = navArgs(DatePickerBottomSheetArguments::class.java, savedStateHandle).isDueDateTimeSelected
    /**
     * Gives the passed time as text only when the arguments asked for a time: 14:05 gives "14:05"
     * and a null date gives "00:00"; with showTime false the value is null.
     */
    val time: StateFlow<String?> = passedDate.map {
        if(showTime) it?.toLocalTime()?.toString() ?: "00:00" else null
    }.stateInScope(viewModelScope, "00:00")
    val timePickerVisible: StateFlow<Boolean> = savedStateHandle.getStateFlow(IS_TIME_PICKER_VISIBLE, false)
    val selectedDate: MutableStateFlow<CacheStatus?>
    val showInCalendar: StateFlow<Boolean> = savedStateHandle.getStateFlow(SHOW_IN_CALENDAR, false)

    private var dateChanged: Boolean = false

    /**
     * With no preselected date the sheet opens on today, built from today's year, monthOfYear and
     * dayOfMonth; otherwise it opens on the preselected date's day.
     */
    init {
        val today = DateUtils.today()
        val preselected = navArgs(DatePickerBottomSheetArguments::class.java, savedStateHandle).currentDate
        selectedDate = MutableStateFlow(
            if (preselected == null) {
                CacheStatus(
                    LocalDate.of(today.year, today.monthOfYear, today.dayOfMonth),
                    CalendarMode.MonthDate
                )
            } else {
                CacheStatus(
                    preselected.toLocalDate(), CalendarMode.MonthDate
                )
            }
        )
        MutableStateFlow(false)
    }

    /**
     * Turns the selected day into a DateTime at midnight in the system zone, then sets the hour
     * and minute with zero seconds and millis, so day E with 9 and 30 gives E at 09:30:00.000. If
     * the last selection deselected, or nothing is selected, the result's date is null; the time
     * flag and the show-in-calendar flag pass through unchanged.
     */
    fun createDateSelection(hour: Int, minute: Int, timeSelected: Boolean): DueDateResult {
        val selectedDay = selectedDate.value?.let {
            DateTime(it.date.atStartOfDay(ZoneId.systemDefault())?.toInstant()?.toEpochMilli())
        }
        return DueDateResult(
            if (dateChanged || selectedDay == null) null else selectedDay.withTime(
                hour,
                minute,
                0,
                0
            ),
            timeSelected,
            showInCalendar.value
        )
    }

    /**
     * Back handling: a visible time picker is closed first, and only a later call leaves the
     * sheet.
     */
    fun hideTimePicker() {
        if (timePickerVisible.value) {
            savedStateHandle[IS_TIME_PICKER_VISIBLE] = false
        } else {
            navigateBack()
        }
    }

    /** The day's time row: shows the time picker, or hides it while it shows. */
    fun toggleTimePicker() {
        savedStateHandle[IS_TIME_PICKER_VISIBLE] = !timePickerVisible.value
    }

    /** The time is taken off: the passed date keeps its day at 00:00. */
    fun removeTime() {
        // A null passed date stays null.
        savedStateHandle[PASSED_DATE_KEY] = passedDate.value?.toLocalDate()?.atStartOfDay()
    }

    /** The selected day is taken off (as a second tap on it does). */
    fun clearSelection() = setSelectedDate(null)

    fun setSelectedDate(date: CacheStatus?) {
        // Tapping day D while D is selected sets dateChanged to true and empties the value, while
        // tapping another day E stores E and sets dateChanged to false; createDateSelection reads
        // this flag.
        selectedDate.update {
            // Selecting the current date again, or clearing it, deselects.
            dateChanged = it == date || date == null
            if (it == date) null else date
        }
    }

    /**
     * Keys under which the sheet's state lives in SavedStateHandle.
     */
    companion object {
        private const val PASSED_DATE_KEY = "PASSED_DATE"
        private const val SHOW_IN_CALENDAR = "SHOW_IN_CALENDAR"
        private const val IS_TIME_PICKER_VISIBLE = "IS_TIME_PICKER_VISIBLE"
    }
}
