/*
 * Makes the due-date sheet from a saved-state map and drives createDateSelection, which joins the
 * sheet's selected day with an hour, a minute and a time flag into a selection holding a Joda
 * DateTime. The main looper is idled after construction, so the sheet's time text is set before it
 * is read.
 */
package ws.loops.app.viewModel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.messaging2.SignedInSessionTest
import app.theme.LauncherViewModelComponent
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import java.time.LocalDate
import java.time.LocalDateTime
import org.joda.time.DateTime
import org.joda.time.LocalDate as JodaDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The due-date sheet as the app's view-model component makes it from its navigation arguments. */
class DatePickerBottomSheetViewModelTest : SignedInSessionTest() {
    private fun picker(vararg args: Pair<String, Any?>) = LauncherViewModelComponent(component, SavedStateHandle(mapOf(*args)))
        .hiltViewModelMap[DatePickerBottomSheetViewModel::class.java]!!.get() as DatePickerBottomSheetViewModel

    @Test fun aPickedDayAndTimeMakeTheDueDateAndPickingItAgainClearsIt() {
        val picker = picker("currentDate" to LocalDateTime.of(2025, 3, 10, 8, 15), "isDueDateTimeSelected" to true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("08:15", picker.time.value)
        // the passed day stands until another is picked
        assertEquals(DateTime(2025, 3, 10, 18, 0), picker.createDateSelection(18, 0, true).dateTime)
        val twelfth = CalendarDay(LocalDate.of(2025, 3, 12), DayPosition.MonthDate)
        picker.setSelectedDate(twelfth)
        val due = picker.createDateSelection(9, 30, true)
        assertEquals(DateTime(2025, 3, 12, 9, 30), due.dateTime)
        assertEquals(true, due.timeSelected)
        // Selecting the day that is already selected unselects it, so the next selection's
        // dateTime is null.
        picker.setSelectedDate(twelfth)
        assertNull(picker.createDateSelection(9, 30, true).dateTime)
    }

    @Test fun withoutADateTodayIsPickedAndNoTimeShown() {
        val picker = picker("isDueDateTimeSelected" to false)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(picker.time.value)
        // With no currentDate the selected day is today, so createDateSelection(0, 0, false) gives
        // the start of today in the default zone.
        assertEquals(JodaDate.now().toDateTimeAtStartOfDay(), picker.createDateSelection(0, 0, false).dateTime)
    }
}
