/*
 * Two calendar helpers: computeColumnLayout gives overlapping events side-by-side fractional
 * columns, and splitMultiDayEvents cuts events into per-day pieces keyed by start date. In
 * computeColumnLayout, events are placed in list order and each new one rewrites the spans of
 * earlier events it overlaps. splitMultiDayEvents uses the system default time zone for all day
 * boundaries.
 */
package app.attachments

import app.viewModel.createMeeting.CalendarEvent
import app.viewModel.createMeeting.EventPositionData
import calendar.DateGroupKey
import calendar.DateGroupType
import com.bumptech.glide.e_2
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import kotlin.math.min
import ws.loops.common.network.SSOEndpoint.UserCalendarEventData

/** Assigns each event a horizontal span as fractions of the width. An event that overlaps
 *  earlier events shares the width with them in columns, and the spans of those earlier
 *  events are narrowed to make room. */
fun List<CalendarEvent>.computeColumnLayout(): LinkedHashMap<CalendarEvent, EventPositionData> {
    val layouts = LinkedHashMap<CalendarEvent, EventPositionData>()
    for (i in indices) {
        val event = this[i]
        // Only earlier events in the list are checked, so the input order decides the columns. The
        // test is strict, so an event ending exactly when another starts does not overlap it.
        val overlapping = take(i).filter { event.start < it.end && event.end > it.start }
        var numColumns = overlapping.size + 1
        var colWidth = 1f / numColumns
        var leftEdge = colWidth
        var columnIndex = 0
        var columnEnd = 0f
        for (other in overlapping) {
            // Every earlier event already got a layout in a previous iteration.
            val existing = layouts[other] ?: continue
            // An earlier event starting to the right of the current edge takes one column away,
            // and the width is recomputed to fit the space left of it.
            if (existing.horizontalStart > leftEdge) {
                numColumns--
                colWidth = existing.horizontalStart / numColumns
            }
            // Example: A comes first and gets (0, 1). B overlaps A, so colWidth is 0.5 and
            // leftEdge is 0.5. A is then narrowed to (0, 0.5) with 2 columns, and leftEdge becomes
            // 1.
            if (leftEdge > existing.horizontalStart) {
                val toRight = colWidth * columnIndex
                columnEnd = colWidth * ++columnIndex
                val nleft = min(columnEnd, existing.horizontalEnd)
                layouts[other] = EventPositionData(min(toRight, existing.horizontalStart), nleft, numColumns, existing.overlapIndex)
                leftEdge = columnEnd + colWidth
            }
        }
        // B from that example gets (0.5, 1) with 2 columns.
        layouts[event] = EventPositionData(columnEnd, leftEdge, numColumns)
    }
    return layouts
}

/** Splits events that span several days into one UserCalendarEventData per calendar day,
 *  each limited to that day, and groups all entries by the local date on which they start. */
fun List<UserCalendarEventData>.splitMultiDayEvents(): LinkedHashMap<DateGroupKey, MutableList<UserCalendarEventData>> {
    val out = mutableListOf<UserCalendarEventData>()
    for (row in this) {
        // For all-day events, both ends are truncated to midnight of their local date.
        val start = ZonedDateTime.ofInstant(Instant.ofEpochMilli(row.startTime), java.time.ZoneId.systemDefault())
            .let { z -> when (row.isAllDay) { true -> LocalDateTime.of(z.toLocalDate(), LocalTime.of(0, 0)); false -> z.toLocalDateTime() } }
        val end = ZonedDateTime.ofInstant(Instant.ofEpochMilli(row.endTime), java.time.ZoneId.systemDefault())
            .let { z -> when (row.isAllDay) { true -> LocalDateTime.of(z.toLocalDate(), LocalTime.of(0, 0)); false -> z.toLocalDateTime() } }
        val sd = start.toLocalDate(); val ed = end.toLocalDate()
        // Same-day events are kept unchanged.
        if (sd == ed) { out.add(row); continue }
        // Events whose end date precedes their start date are dropped.
        if (!sd.isBefore(ed)) continue
        var cursor = sd.atStartOfDay().plusDays(1)
        // First piece: from the start to 23:59:59 of the start day. Example: Mon 22:00 to Wed
        // 01:00 gives Mon 22:00–23:59:59.
        out.add(row.withTimes(e_2.T0(start).toInstant().toEpochMilli(), e_2.T0(cursor.minusSeconds(1)).toInstant().toEpochMilli()))
        var next = cursor.toLocalDate().atStartOfDay().plusDays(1)
        // Each whole day in between becomes a 00:00–23:59:59 piece, such as Tue in the example.
        while (cursor.toLocalDate().isBefore(ed)) {
            out.add(row.withTimes(e_2.T0(cursor).toInstant().toEpochMilli(), e_2.T0(next.minusSeconds(1)).toInstant().toEpochMilli()))
            cursor = next
            next = cursor.toLocalDate().atStartOfDay().plusDays(1)
        }
        // The final piece runs from midnight of the end date to the end (Wed 00:00–01:00 in the
        // example). It is skipped when the end is exactly midnight, as for all-day events.
        if (cursor.isBefore(end)) out.add(row.withTimes(e_2.T0(cursor).toInstant().toEpochMilli(), e_2.T0(end).toInstant().toEpochMilli()))
    }
    // Pieces are grouped by the local date of their own start time. The LinkedHashMap keeps the
    // order in which dates are first met.
    return out.groupByTo(LinkedHashMap()) { DateGroupKey(ZonedDateTime.ofInstant(Instant.ofEpochMilli(it.startTime), java.time.ZoneId.systemDefault()).toLocalDate(), DateGroupType.RangeDate) }
}
