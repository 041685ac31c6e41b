package app.agenda

import app.auth.DateUtils
import app.model2.Invitation
import app.model2.InvitationStatus
import app.model2.PrivateUserProfile
import app.model2.PublicUserProfile
import app.model2.UserStatus
import app.model2.WorkingHoursTime
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import weekday.Weekday
import ws.loops.common.model.WorkingHours

/** The home cards' mappers: the invite reminder's day count and the workday's start. */
class HomeCardMappersTest {
    private val time = DateTime(1_700_000_000_000L)
    private val bob = PublicUserProfile("bob", "Bob", "", "", "", "", "", "", time, time, null, UserStatus.Active)

    private fun invitedDaysAgo(days: Int) =
        InvitedUserItem(Invitation("i$days", "ann", "bob", InvitationStatus.Pending, emptyList(), false, DateUtils.now().minusDays(days), time), bob)

    @Test fun theReminderCountsFromTheNewestInviteAndOnlyFromNineOn() = runBlocking {
        val count = DaysUntilNextItem()
        assertEquals(-1, count(emptyList()))
        if (DateUtils.localDateTimeNow().hour >= 9) {
            // the newest invite counts: made three days ago, two days lie between
            assertEquals(2, count(listOf(invitedDaysAgo(6), invitedDaysAgo(3))))
            assertEquals(-1, count(listOf(invitedDaysAgo(0))))
            assertEquals(3, count(listOf(invitedDaysAgo(4))))
            assertEquals(-1, count(listOf(invitedDaysAgo(5))))
        } else {
            assertEquals(-1, count(listOf(invitedDaysAgo(3))))
        }
    }

    @Test fun theWorkdayStartsAtTheFirstWorkweekEntryOrAtNine() = runBlocking {
        fun profile(vararg hours: WorkingHours) = PrivateUserProfile("ann", "ann", emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), emptyList(), hours.toList(), time, time, time)
        val monday = WorkingHours("mon", Weekday.fromDayOfWeek(java.time.DayOfWeek.MONDAY), 8, 30, 17, 0)
        val tuesday = WorkingHours("tue", Weekday.fromDayOfWeek(java.time.DayOfWeek.TUESDAY), 10, 0, 18, 0)
        assertEquals(WorkingHoursTime(8, 30), WorkingHoursMapper()(profile(monday, tuesday)))
        assertEquals(WorkingHoursTime(9, 0), WorkingHoursMapper()(profile()))
        assertEquals(WorkingHoursTime(9, 0), WorkingHoursMapper()(null))
    }
}
