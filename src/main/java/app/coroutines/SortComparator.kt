/*
 * Provides one comparator whose ordering is picked by an integer code. Each code casts both
 * arguments to the type it expects, so a mismatched list throws ClassCastException. Several codes
 * repeat the same ordering. compareValues puts null before any non-null value and false before
 * true.
 */
package app.coroutines

import app.model2.Notification2
import app.model2.PublicUserProfile
import app.model2.Tag
import app.model2.Workspace
import app.agenda.AgendaItem
import app.viewModel.createMeeting.CalendarEvent
import app.ui.screens2.isNotCurrentWorkspace
import todocategory.CategoryTaskGroup
import ws.loops.common.model.Message
import kotlin.Comparator

class SortComparator(private val sortType: Int) : Comparator<Any> {
    /**
     * Codes 1, 9 and 27 swap their operands, so they sort messages newest first. Codes 2, 8, 10
     * and 20 to 23 sort them oldest first.
     */
    override fun compare(o1: Any, o2: Any): Int = when (sortType) {
        // Profiles for which isNotCurrentWorkspace is false sort first. Code 16 does the same.
        0 -> compareValues((o1 as PublicUserProfile).isNotCurrentWorkspace(), (o2 as PublicUserProfile).isNotCurrentWorkspace())
        1 -> compareValues((o2 as Message).createdAt, (o1 as Message).createdAt)
        2 -> compareValues((o1 as Message).createdAt, (o2 as Message).createdAt)
        3 -> compareValues((o1 as Notification2).progress, (o2 as Notification2).progress)
        4 -> compareValues((o1 as Notification2).readAt, (o2 as Notification2).readAt)
        5 -> compareValues((o1 as Notification2).progress, (o2 as Notification2).progress)
        // Lowercasing makes the tag and workspace orderings ignore case.
        6 -> compareValues((o1 as Tag).name.lowercase(), (o2 as Tag).name.lowercase())
        7 -> compareValues((o1 as Workspace).name.lowercase(), (o2 as Workspace).name.lowercase())
        8 -> compareValues((o1 as Message).createdAt, (o2 as Message).createdAt)
        9 -> compareValues((o2 as Message).createdAt, (o1 as Message).createdAt)
        10 -> compareValues((o1 as Message).createdAt, (o2 as Message).createdAt)
        // Any unknown code falls through to the same plain string ordering as this code.
        11 -> compareValues(o1 as String, o2 as String)
        12 -> compareValues((o1 as CalendarEvent).startDate, (o2 as CalendarEvent).startDate)
        13 -> compareValues((o1 as CalendarEvent).startDate, (o2 as CalendarEvent).startDate)
        14 -> compareValues((o1 as CalendarEvent).startDate, (o2 as CalendarEvent).startDate)
        15 -> compareValues((o1 as CalendarEvent).startDate, (o2 as CalendarEvent).startDate)
        16 -> compareValues((o1 as PublicUserProfile).isNotCurrentWorkspace(), (o2 as PublicUserProfile).isNotCurrentWorkspace())
        // The operands are swapped, so entries sort by descending value with nulls last. For
        // example, the values 3, 7 and null sort as 7, 3, null.
        17 -> compareValues((o2 as Map.Entry<*, *>).value as Int?, (o1 as Map.Entry<*, *>).value as Int?)
        // The operands are swapped, so items with a selected time come first.
        18 -> compareValues((o2 as AgendaItem).isTimeSelected, (o1 as AgendaItem).isTimeSelected)
        19 -> compareValues((o1 as AgendaItem).date, (o2 as AgendaItem).date)
        20 -> compareValues((o1 as Message).createdAt, (o2 as Message).createdAt)
        21 -> compareValues((o1 as Message).createdAt, (o2 as Message).createdAt)
        22 -> compareValues((o1 as Message).createdAt, (o2 as Message).createdAt)
        23 -> compareValues((o1 as Message).createdAt, (o2 as Message).createdAt)
        24 -> compareValues((o1 as Notification2).progress, (o2 as Notification2).progress)
        25 -> compareValues((o1 as Notification2).progress, (o2 as Notification2).progress)
        // Groups whose counter is exactly "0" sort after all the others.
        26 -> compareValues(
            (o1 as CategoryTaskGroup).counter == "0",
            (o2 as CategoryTaskGroup).counter == "0",
        )

        27 -> compareValues((o2 as Message).createdAt, (o1 as Message).createdAt)
        else -> compareValues(o1 as String, o2 as String)
    }
}
