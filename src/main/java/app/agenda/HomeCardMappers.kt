package app.agenda

import app.auth.DateUtils
import app.model2.AgendaSource
import app.model2.Feature
import app.model2.PrivateUserProfile
import app.model2.WorkingHoursTime
import app.signin.AccountService
import app.signin.CalendarPermission
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/*
 * The home cards' and the agenda's mappers in the form their callers use them (`mapLatest(WorkingHoursMapper())`, a suspend
 * function of the flow's value). WorkingHoursMapper.java, DaysUntilNextItem.java, CalendarReadOnlyCheck.java and
 * ItemBodyCollector.java are their compiled forms and stay out of the build.
 */

/** Maps a profile to its workday start time: the first workweek entry's; without one, 9:00. */
class WorkingHoursMapper : suspend (PrivateUserProfile?) -> WorkingHoursTime {
    override suspend fun invoke(profile: PrivateUserProfile?): WorkingHoursTime {
        val first = profile?.workweek?.firstOrNull() ?: return WorkingHoursTime(9, 0)
        return WorkingHoursTime(first.startHour.toInt(), first.startMinute.toInt())
    }
}

/**
 * The days from the newest invitation's creation day to today, less one: -1 without invitations, before 9:00 local
 * time, or when it comes to four or more (so the reminder shows on the days between).
 */
class DaysUntilNextItem : suspend (List<InvitedUserItem>) -> Int {
    override suspend fun invoke(items: List<InvitedUserItem>): Int {
        val now = DateUtils.localDateTimeNow()
        // on a tie the first one seen is kept
        val createdAt = items.maxByOrNull { it.invite.createdAt }?.invite?.createdAt ?: return -1
        if (now.toLocalTime().hour < 9) return -1
        val created = LocalDateTime.of(createdAt.year, createdAt.monthOfYear, createdAt.dayOfMonth, createdAt.hourOfDay,
            createdAt.minuteOfHour)
        val days = ChronoUnit.DAYS.between(created.toLocalDate(), now.toLocalDate()).toInt() - 1
        return if (days < 4) days else -1
    }
}

/** Whether the account service holds the read-only calendar scope. */
class CalendarReadOnlyCheck : suspend (AccountService) -> Boolean {
    override suspend fun invoke(service: AccountService): Boolean = service.hasScopes(CalendarPermission.CalendarReadOnly)
}

/** The features' names, in order, repeats kept. */
class ItemBodyCollector : suspend (List<Feature>) -> List<AgendaSource> {
    override suspend fun invoke(features: List<Feature>): List<AgendaSource> = features.map { it.name }
}
