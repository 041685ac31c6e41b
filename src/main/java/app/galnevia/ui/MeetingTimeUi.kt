/*
 * Draws a day view for choosing a meeting time: an optional all-day strip above a scrollable
 * 25-row grid, with a header row and one row per hour, where existing events are painted as
 * rounded blocks and a tap picks a one-hour slot. meetingTimePicker keeps the chosen start and end
 * as fractional hours in Compose state. It feeds them to the grid drawing and to the named meeting
 * block, and rewrites them from snapTimeRange on each tap. drawAllDayEvents and drawTimedEvents
 * turn each event into pixel corners, mirror them for right-to-left layouts and pass them to
 * drawEventBlock for the fill, optional outline and clipped title. The tap path reads a container
 * height that a SideEffect publishes after the grid has been composed.
 */
package app.galnevia.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex
import app.theme.AppTheme
import app.theme.CalendarConstants
import app.ui5.LoadingIndicator
import app.viewModel.createMeeting.CalendarEvent
import app.viewModel.createMeeting.EventPositionData
import java.time.LocalDateTime
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import org.joda.time.DateTime

// Height of one hour row in the timeline
val EVENT_ROW_HEIGHT = 48.dp

// Width of the hour label column
val TIME_LABEL_WIDTH = 70.dp

val GRID_SPACING = 15.dp

/**
 * Composes nothing when both maps are null or empty; otherwise shows a label and a fixed-height,
 * scrollable canvas with self events on the left and, when showOther is set, other events on the
 * right half. For example, with 5 self and 2 other events the content is 5 × 24dp = 120dp tall,
 * while the visible height is min(72dp, 120dp) plus the inset, so 72dp plus the inset.
 */
@Composable
fun allDayEventsSection(
    textMeasurer: TextMeasurer,
    dividerColor: Color,
    hourHeightPx: Float,
    selfEvents: ImmutableMap<CalendarEvent, *>?,
    otherEvents: ImmutableMap<CalendarEvent, *>?,
    showOther: Boolean,
    eventColorMap: ImmutableMap<String, Color>,
    eventTextStyle: TextStyle,
    labelStyle: TextStyle
) {
    if (selfEvents.isNullOrEmpty() && otherEvents.isNullOrEmpty()) {
        return
    }
    // Each all-day row takes half an hour row
    val contentHeight = remember(selfEvents, otherEvents) {
        // Rows are counted from the larger map, because both columns stack from the top in
        // parallel and the taller one sets the height.
        EVENT_ROW_HEIGHT / 2 * max(selfEvents?.size ?: 0, otherEvents?.size ?: 0)
    }
    // At most three rows are visible, the rest scrolls
    val maxHeight = remember(selfEvents, otherEvents) {
        min(3 * (EVENT_ROW_HEIGHT / 2), contentHeight) + CalendarConstants.eventVerticalInset
    }
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface.primary)
    ) {
        // Text and Column share the Box with no offset between them, so the label is laid over the
        // top start corner of the scrolling column.
        Text(
            text = stringResource(2131886182),
            modifier = Modifier.padding(
                start = CalendarConstants.labelStartPadding,
                top = CalendarConstants.spacingSmall
            ),
            color = AppTheme.colors.content.secondary,
            style = labelStyle
        )
        Column(
            modifier = Modifier
                .height(maxHeight)
                .verticalScroll(scrollState)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(contentHeight)
                    .drawBehind {
                        // hourHeightPx is EVENT_ROW_HEIGHT in pixels, so halving it keeps each
                        // drawn row matched to the EVENT_ROW_HEIGHT / 2 per row used for
                        // contentHeight.
                        val rowHeightPx = hourHeightPx / 2
                        // With showOther, self events span the 0 to 0.5 share of the width and
                        // other events start at 0.5 with the same 0.5 share; otherwise self events
                        // take the full width.
                        val widthFraction = if (showOther) 0.5f else 1f
                        if (selfEvents != null) {
                            drawAllDayEvents(selfEvents, textMeasurer, rowHeightPx, eventColorMap, eventTextStyle, 0f, widthFraction)
                        }
                        if (otherEvents != null) {
                            drawAllDayEvents(otherEvents, textMeasurer, rowHeightPx, eventColorMap, eventTextStyle, widthFraction, widthFraction)
                        }
                        // The divider sits at the bottom of the content box, so it scrolls with
                        // the rows and does not stay at the bottom of the visible window.
                        drawLine(dividerColor, Offset(0f, size.height), Offset(size.width, size.height))
                    }
            )
        }
    }
}

/**
 * Shows the all-day section, then the hour grid with events and a tappable selection, and, when
 * flagged is set, a centered loading indicator over everything. startHour and endHour are the
 * single source for the highlighted labels, the meeting block and the values passed to
 * onMeetingTimeChanged.
 */
@Composable
fun meetingTimePicker(
    scrollState: ScrollState,
    meetingName: String,
    isAllDay: Boolean,
    showEnd: Boolean,
    selfEvents: ImmutableMap<CalendarEvent, EventPositionData>,
    eventsStart: ImmutableMap<CalendarEvent, EventPositionData>?,
    eventsEnd: ImmutableMap<CalendarEvent, *>?,
    overlayEvents: ImmutableMap<CalendarEvent, *>?,
    eventColorMap: ImmutableMap<String, Color>,
    time: LocalDateTime?,
    flagged: Boolean,
    onMeetingTimeChanged: (Float, Float) -> Unit
) {
    val outlineColor = AppTheme.colors.outline
    val dividerColor = AppTheme.colors.divider
    val primaryTextColor = AppTheme.colors.content.primary
    val accentColor = AppTheme.palette.accent
    val allDayLabelStyle = AppTheme.typography.caption.copy(color = AppTheme.colors.content.secondary)
    val highlightStyle = AppTheme.typography.bodyMedium.copy(color = accentColor)
    val eventTextStyle = AppTheme.typography.caption.copy(color = outlineColor)

    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val gridLineColor = AppTheme.colors.outline
    val currentTimeColor = AppTheme.palette.accent
    val eventStrokeColor = AppTheme.colors.outline

    // Pixel height of one hour row, used for snapping taps and for placing the meeting block.
    val hourHeightPx = remember { with(density) { EVENT_ROW_HEIGHT.toPx() } }
    // Written by the SideEffect after the grid is composed and read by the tap handler; it holds 0
    // until that first write.
    val containerHeightPx = remember { mutableIntStateOf(0) }

    // Selected time range in fractional hours of the day
    val startHour = remember(time) {
        // The result of e0 for time is capped at 23.0 so that a one-hour range can still fit
        // before midnight; the value is null when time is null, and then no range is highlighted.
        mutableStateOf(time?.let { min(com.bumptech.glide.e_2.e0(it), 23.0f) })
    }
    // Keyed on the start value, so the end is rebuilt as start + 1, capped at 23.99, whenever the
    // start changes: start 22.5 gives 23.5 and start 23.0 gives 23.99.
    val endHour = remember(startHour.value) {
        mutableStateOf(startHour.value?.let { min(it + 1, 23.99f) })
    }

    Box {
        Column {
            // The all-day self column shows eventsEnd only when isAllDay is true.
            val allDaySelf = remember(isAllDay, eventsEnd) {
                when (isAllDay) {
                    true -> eventsEnd
                    false -> null
                }
            }
            // The second all-day column needs both isAllDay and showEnd.
            val allDayOther = remember(isAllDay, showEnd, overlayEvents) {
                when (isAllDay && showEnd) {
                    true -> overlayEvents
                    false -> null
                }
            }
            allDayEventsSection(
                textMeasurer,
                dividerColor,
                hourHeightPx,
                allDaySelf,
                allDayOther,
                showEnd,
                eventColorMap,
                eventTextStyle,
                allDayLabelStyle
            )

            val startValue = startHour.value
            val endValue = endHour.value
            // rangeStart and rangeEnd are read once inside this block and captured by the draw
            // lambda, so startValue and endValue must stay in the keys; without them, a new
            // selection would leave the highlighted labels at the old times.
            val timelineModifier = remember(
                selfEvents, scrollState, eventsStart, isAllDay, showEnd, time, startValue, endValue,
                eventColorMap, onMeetingTimeChanged, dividerColor, allDayLabelStyle, highlightStyle,
                eventTextStyle, eventStrokeColor, textMeasurer
            ) {
                // When isAllDay is false, the self timed layer gets an empty map, so no self
                // blocks are drawn.
                val timedSelf = when (isAllDay) {
                    true -> selfEvents
                    false -> persistentMapOf()
                }
                val timedOther = when (isAllDay && showEnd) {
                    true -> eventsStart
                    false -> null
                }
                val rangeStart = startHour.value
                val rangeEnd = endHour.value
                // Snaps the tap, stores both ends and reports them. Because this lambda is the
                // pointerInput key, each rebuild restarts tap detection with the new lambda.
                val onTimeTapped: (Offset) -> Unit = { offset ->
                    val (newStart, newEnd) = snapTimeRange(hourHeightPx, containerHeightPx.intValue, offset)
                    startHour.value = newStart
                    endHour.value = newEnd
                    onMeetingTimeChanged(newStart, newEnd)
                }
                Modifier.composed {
                    // composed lets the modifier read LocalDensity, giving the row height in
                    // pixels for the draw pass.
                    val timelineHourHeightPx = with(LocalDensity.current) { EVENT_ROW_HEIGHT.toPx() }
                    Modifier
                        .fillMaxWidth()
                        .verticalScroll(scrollState)
                        .pointerInput(onTimeTapped) { detectTapGestures(onTap = onTimeTapped) }
                        .drawBehind {
                            val widthFraction = if (showEnd) 0.5f else 1f
                            // One labelled grid line per hour below the header row
                            for (hour in 0 until 24) {
                                val lineY = (hour + 1) * timelineHourHeightPx
                                drawLine(dividerColor, Offset(TIME_LABEL_WIDTH.toPx(), lineY), Offset(size.width, lineY))
                                // The label is drawn with its top-left on the line, so the text
                                // sits just below its grid line.
                                drawText(textMeasurer, formatHour(hour.toFloat()), Offset(0f, lineY), allDayLabelStyle)
                            }
                            drawTimedEvents(
                                timedSelf, textMeasurer, timelineHourHeightPx, eventColorMap, eventTextStyle,
                                eventStrokeColor, 0f, widthFraction
                            )
                            if (timedOther != null) {
                                drawTimedEvents(
                                    timedOther, textMeasurer, timelineHourHeightPx, eventColorMap, eventTextStyle,
                                    eventStrokeColor, widthFraction, widthFraction
                                )
                            }
                            // The start and end labels are drawn in the accent style over the
                            // plain hour labels; start 9.25 draws "9:15 AM" at 10.25 rows down.
                            if (rangeStart != null && rangeEnd != null) {
                                drawText(
                                    textMeasurer, formatHour(rangeStart),
                                    Offset(0f, (rangeStart + 1) * timelineHourHeightPx), highlightStyle
                                )
                                drawText(
                                    textMeasurer, formatHour(rangeEnd),
                                    Offset(0f, (rangeEnd + 1) * timelineHourHeightPx), highlightStyle
                                )
                            }
                        }
                }
            }
            BoxWithConstraints(modifier = timelineModifier) {
                // Header row plus one row per hour of the day
                val timelineHeight = EVENT_ROW_HEIGHT * 25
                val timelineHeightPx = with(LocalDensity.current) { timelineHeight.roundToPx() }
                // Runs after each successful composition, so the tap handler sees the current grid
                // height in pixels.
                SideEffect { containerHeightPx.intValue = timelineHeightPx }
                // The Spacer gives the scroll content its height; the grid and events are drawn
                // behind it by the modifier.
                Spacer(modifier = Modifier.fillMaxWidth().height(timelineHeight))
                val start = startHour.value
                val end = endHour.value
                // The named block appears only when isAllDay is true and time, start and end are
                // all present.
                if (isAllDay && time != null && start != null && end != null) {
                    // Top is start + 1 rows and height is end − start rows; start 9 and end 10
                    // give a top of 10 rows (480dp) and a height of 48dp.
                    val blockTop = with(LocalDensity.current) { ((start + 1) * hourHeightPx).toDp() }
                    val blockHeight = with(LocalDensity.current) { ((end - start) * hourHeightPx).toDp() }
                    Text(
                        text = meetingName,
                        modifier = Modifier
                            .padding(start = TIME_LABEL_WIDTH, top = blockTop)
                            .width(maxWidth - TIME_LABEL_WIDTH)
                            .height(blockHeight)
                            .background(currentTimeColor)
                            .border(Dp.Hairline, gridLineColor)
                            .clickable { onMeetingTimeChanged(start, end) },
                        color = primaryTextColor
                    )
                }
            }
        }
        // Declared after the Column in the same Box, so the indicator is drawn above the picker.
        if (flagged) {
            val overlayModifier = remember { Modifier.fillMaxSize() }
            Box(modifier = overlayModifier, contentAlignment = Alignment.Center) {
                val indicatorModifier = remember {
                    Modifier
                        .size(CalendarConstants.loadingIndicatorSize)
                        .padding(horizontal = TIME_LABEL_WIDTH / 2)
                        .zIndex(0f)
                }
                LoadingIndicator(modifier = indicatorModifier, color = AppTheme.colors.content.secondary)
            }
        }
    }
}

/**
 * Converts fractional hours to 12-hour text, truncating both hour and minute: 13.5 gives "1:30
 * PM", 0.25 gives "12:15 AM" and 23.99 gives "11:59 PM", because 0.99 × 60 truncates to 59.
 */
fun formatHour(hour: Float): String {
    val h = hour.toInt()
    val m = ((hour - h) * 60).toInt()
    val minutes = m.toString().padStart(2, '0')
    return when {
        h == 0 -> "12:$minutes AM"
        h < 12 -> "$h:$minutes AM"
        h == 12 -> "12:$minutes PM"
        else -> "${h - 12}:$minutes PM"
    }
}

/**
 * Draws one half-hour row per map entry in iteration order and ignores the map values.
 * Horizontally, a block runs from spacingSmall plus startFraction × available width to
 * (startFraction + widthFraction) × available width, measured from the label column. With
 * fractions 0.5 and 0.5 it covers the second half.
 */
fun DrawScope.drawAllDayEvents(
    events: ImmutableMap<CalendarEvent, *>,
    textMeasurer: TextMeasurer,
    rowHeightPx: Float,
    eventColorMap: ImmutableMap<String, Color>,
    textStyle: TextStyle,
    startFraction: Float,
    widthFraction: Float
) {
    events.entries.forEachIndexed { index, entry ->
        val event = entry.key
        val availableWidth = size.width - TIME_LABEL_WIDTH.toPx() - CalendarConstants.timelineEndMargin.toPx()
        val isLtr = layoutDirection == LayoutDirection.Ltr
        // In right-to-left layouts the origin moves to the mirrored edge of the label column and
        // both x offsets are negated, so blocks grow toward the left.
        val originX = if (isLtr) TIME_LABEL_WIDTH.toPx() else size.width - TIME_LABEL_WIDTH.toPx()
        var startX = CalendarConstants.spacingSmall.toPx() + availableWidth * startFraction
        var endX = (startFraction + widthFraction) * availableWidth
        if (!isLtr) {
            startX = -startX
        }
        val topLeft = Offset(startX + originX, index * rowHeightPx)
        if (!isLtr) {
            endX = -endX
        }
        val bottomRight = Offset(originX + endX, (index + 1) * rowHeightPx)
        // The color is looked up by colorKey; a null key or a key missing from eventColorMap falls
        // back to Color.h.
        val color = event.colorKey?.let { eventColorMap[it] } ?: Color.h
        drawEventBlock(event, textMeasurer, topLeft, bottomRight, color, textStyle, null)
    }
}

/**
 * The fill and the optional outline share one rectangle: moved down by eventVerticalInset,
 * shortened by eventBottomInset, and rounded by spacingSmall. The title is drawn only when the
 * block is wider than the font size and taller than one line height.
 */
fun DrawScope.drawEventBlock(
    event: CalendarEvent,
    textMeasurer: TextMeasurer,
    topLeft: Offset,
    bottomRight: Offset,
    color: Color,
    textStyle: TextStyle,
    strokeColor: Color?
) {
    val blockSize = bottomRight - topLeft
    val verticalInset = CalendarConstants.eventVerticalInset
    val bottomInset = CalendarConstants.eventBottomInset
    val cornerRadius = CalendarConstants.spacingSmall
    val fillTopLeft = topLeft.copy(y = topLeft.y + verticalInset.toPx())
    val fillSize = Size(blockSize.x, blockSize.y - bottomInset.toPx())
    val fillRadiusPx = cornerRadius.toPx()
    drawRoundRect(
        color = color,
        topLeft = fillTopLeft,
        size = fillSize,
        cornerRadius = CornerRadius(fillRadiusPx, fillRadiusPx)
    )
    if (strokeColor != null) {
        // The outline width equals the vertical inset.
        val stroke = Stroke(width = verticalInset.toPx())
        val strokeTopLeft = topLeft.copy(y = topLeft.y + verticalInset.toPx())
        val strokeSize = Size(blockSize.x, blockSize.y - bottomInset.toPx())
        val strokeRadiusPx = cornerRadius.toPx()
        drawRoundRect(
            color = strokeColor,
            topLeft = strokeTopLeft,
            size = strokeSize,
            cornerRadius = CornerRadius(strokeRadiusPx, strokeRadiusPx),
            style = stroke
        )
    }
    val isLtr = layoutDirection == LayoutDirection.Ltr
    // In right-to-left layouts topLeft is the right edge, so blockSize.x is negative; flipping it
    // gives a positive width for the fit check and for sizing the text.
    val textArea = if (isLtr) blockSize else blockSize.copy(x = -blockSize.x)
    // Only draw the title when it fits into the block
    if (textArea.x > textStyle.fontSize.toPx() && blockSize.y > textStyle.lineHeight.toPx()) {
        // In right-to-left layouts, −textArea.x moves from the right edge back to the left edge
        // before the corner padding is applied.
        val textOffsetX = if (isLtr) {
            cornerRadius.toPx()
        } else {
            -textArea.x + cornerRadius.toPx() - verticalInset.toPx()
        }
        val textTopLeft = Offset(topLeft.x + textOffsetX, topLeft.y + cornerRadius.toPx())
        val blockTextStyle = textStyle.copy(textDirection = if (isLtr) TextDirection.Ltr else TextDirection.Rtl)
        // The text box is narrowed by textEndPadding and clamped at zero; a longer title is cut
        // off with an ellipsis.
        val textSize = Size(
            max(textArea.x - CalendarConstants.textEndPadding.toPx(), 0f),
            max(textArea.y, 0f)
        )
        drawText(
            textMeasurer = textMeasurer,
            text = event.title,
            topLeft = textTopLeft,
            style = blockTextStyle,
            overflow = TextOverflow.Ellipsis,
            size = textSize
        )
    }
}

/**
 * Places each event vertically from its start and end clock times and horizontally from its
 * EventPositionData fractions, scaled into the column given by startFraction and widthFraction. An
 * event that ends on a later calendar day is drawn down to the 24:00 line.
 */
fun DrawScope.drawTimedEvents(
    events: ImmutableMap<CalendarEvent, EventPositionData>,
    textMeasurer: TextMeasurer,
    hourHeightPx: Float,
    eventColorMap: ImmutableMap<String, Color>,
    textStyle: TextStyle,
    strokeColor: Color,
    startFraction: Float,
    widthFraction: Float
) {
    for ((event, position) in events) {
        val start = DateTime(event.startTime)
        val end = DateTime(event.endTime)
        val endsLaterDay = end.toLocalDate().isAfter(start.toLocalDate())
        val startHourOfDay = start.hourOfDay
        val endHourOfDay = if (endsLaterDay) 24 else end.hourOfDay
        val startMinute = start.minuteOfHour
        val endMinute = if (endsLaterDay) 0 else end.minuteOfHour
        val availableWidth = size.width - TIME_LABEL_WIDTH.toPx() - CalendarConstants.timelineEndMargin.toPx()
        val isLtr = layoutDirection == LayoutDirection.Ltr
        val originX = if (isLtr) TIME_LABEL_WIDTH.toPx() else size.width - TIME_LABEL_WIDTH.toPx()
        // For example, position.startFraction 0.5 in a right column (0.5, 0.5) gives 0.5 × 0.5 +
        // 0.5 = 0.75 of the available width, plus spacingSmall.
        var startX = CalendarConstants.spacingSmall.toPx() +
            (position.startFraction * widthFraction + startFraction) * availableWidth
        var endX = (position.endFraction * widthFraction + startFraction) * availableWidth
        if (!isLtr) {
            startX = -startX
        }
        // The first row is the header, so hour rows start one row down
        val topLeft = Offset(
            startX + originX,
            (startMinute / 60.0f + (startHourOfDay + 1)) * hourHeightPx +
                (if (startMinute == 0) CalendarConstants.eventVerticalInset.toPx() else 0f)
        )
        if (!isLtr) {
            endX = -endX
        }
        // A 10:00 end gives (0 + 11) × 48 − inset = 528px minus the inset; ends exactly on the
        // hour pull back by the inset.
        val bottomRight = Offset(
            originX + endX,
            (endMinute / 60.0f + (endHourOfDay + 1)) * hourHeightPx -
                (if (endMinute == 0) CalendarConstants.eventVerticalInset.toPx() else 0f)
        )
        val color = event.colorKey?.let { eventColorMap[it] } ?: Color.h
        drawEventBlock(event, textMeasurer, topLeft, bottomRight, color, textStyle, strokeColor)
    }
}

/**
 * Snapping example with 48px rows and a 1200px grid: y = 130 rounds to 11 quarters, which is
 * 132px, or 2.75 rows, giving the range 1.75 to 2.75. y = 10 is clamped to 48px, giving 0 to 1. y
 * = 1190 snaps to 1188px, is clamped to 1152px (24 rows), and gives 23 to 23.99. The lower clamp
 * bound must not exceed the upper one, so the container needs to be at least two rows tall.
 */
fun snapTimeRange(hourHeightPx: Float, containerHeightPx: Int, offset: Offset): Pair<Float, Float> {
    // Snap to quarter-hour steps, keeping the header row and the last row out of reach
    val quarterHourPx = hourHeightPx / 4.0f
    val snappedY = (offset.y / quarterHourPx).roundToInt() * quarterHourPx
    // Only y is read from the Offset built here; the x coordinate of the tap does not affect the
    // result.
    val hourPosition = Offset(offset.x, snappedY.coerceIn(hourHeightPx, containerHeightPx - hourHeightPx)).y / hourHeightPx
    val start = min(hourPosition - 1, 23.0f)
    return Pair(start, min(start + 1, 23.99f))
}
