/*
 * Draws a day column behind its content. It first draws a vertical rule and the 24 hour labels
 * with their row lines, then the main events, then the optional overlay events. Last it draws
 * extra labels for a selected time and a current time that are not whole hours. Hour h is placed
 * at the bottom of row h+1, so every vertical position comes from a multiple of the event row
 * height in pixels. Later draws paint over earlier ones: overlay events cover main events, and the
 * fractional-time labels cover everything.
 */
package app.galnevia.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import events.EventList
import app.theme.ThemeTokens3
import kotlin.math.sign

/**
 * Draws the hour labels, the hour grid lines and the events, plus labels for a selected
 * or current time that falls between full hours.
 */
class ClockDialDrawer(
    val labelGap: Dp,
    val startAligned: Boolean,
    val containerHeight: Dp,
    val lineColor: Color,
    val events: EventList,
    val textMeasurer: TextMeasurer,
    val secondaryEvents: EventList,
    val eventTextStyle: TextStyle,
    val eventColor: Color,
    val isCompact: Boolean,
    val overlayEvents: EventList?,
    val selectedHour: Float?,
    val currentHour: Float?,
    val selectedStyle: TextStyle,
    val defaultStyle: TextStyle,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // Row height in pixels is the unit for all vertical positions. A time t sits at (t +
            // 1) * eventHeight, so hour 23's line lies 24 rows down.
            val eventHeight = MeetingTimeUi.eventRowHeight.toPx()
            val gridInset = labelGap.toPx()
            // Used as the far end of each hour line. It is the right edge in left-to-right layouts
            // and x = 0 otherwise.
            val fullWidth = if (startAligned) size.width.toFloat() else 0f
            val lineWidth = MeetingTimeUi.gridSpacing
            // Left-to-right labels start one grid spacing from the left edge. Otherwise they start
            // at containerHeight minus the grid spacing minus half the label width. The modifier
            // passes the screen width as containerHeight.
            val labelStartOffset = (if (startAligned) lineWidth
                else containerHeight - lineWidth - MeetingTimeUi.timeLabelWidth / 2).toPx()

            // Vertical line along the label column
            drawLine(
                color = lineColor,
                start = Offset(gridInset, 0f),
                end = Offset(gridInset, size.height),
                strokeWidth = 1.dp.toPx(),
            )

            // Hour labels and the line at the bottom of each hour row
            for (hour in 0 until 24) {
                // Converts the 0–23 loop index to a 12-hour label. For example, 0 gives "12 AM",
                // 12 gives "12 PM" and 15 gives "3 PM".
                val label = when {
                    hour == 0 -> "12 AM"
                    hour < 12 -> "$hour AM"
                    hour == 12 -> "12 PM"
                    else -> "${hour - 12} PM"
                }
                // Each label's top is placed 23 px above its row's bottom line, so the label sits
                // just above the line.
                val rowBottom = (hour + 1) * eventHeight
                val style = when {
                    // Kotlin's % keeps the dividend's sign, so the let shifts a negative remainder
                    // into 0..1; for example, -0.25 becomes 0.75. A whole selected or current hour
                    // such as 9.0 highlights the "9 AM" label. A fractional time such as 9.5
                    // leaves the hour label in the default style and gets its own label below.
                    selectedHour != null && (selectedHour % 1f).let { if (it != 0f && sign(it) != sign(1f)) it + 1f else it } == 0f && selectedHour.toInt() == hour -> selectedStyle
                    currentHour != null && (currentHour % 1f).let { if (it != 0f && sign(it) != sign(1f)) it + 1f else it } == 0f && currentHour.toInt() == hour -> selectedStyle
                    else -> defaultStyle
                }.copy(textDirection = TextDirection.Ltr)
                drawText(
                    textMeasurer = textMeasurer,
                    text = label,
                    topLeft = Offset(labelStartOffset, rowBottom - 23f),
                    style = style,
                )

                // In left-to-right layouts a line runs from just before the label gap to the full
                // width. Otherwise it runs from just past the gap leftward to x = 0.
                val lineStartX = if (startAligned) (labelGap - ThemeTokens3.contentPadding).toPx()
                else (labelGap + ThemeTokens3.contentPadding).toPx()
                val lineEndX = if (startAligned) fullWidth else 0f

                drawLine(
                    color = lineColor,
                    start = Offset(lineStartX, rowBottom),
                    end = Offset(lineEndX, rowBottom),
                    strokeWidth = 1.dp.toPx(),
                )
            }

            // The main events are drawn after the grid, so they paint over lines and labels. In
            // compact mode the last argument is 0.5f instead of 1f.
            MeetingTimeUi.drawHourGrid(
                this@with,
                events,
                textMeasurer,
                eventHeight,
                secondaryEvents,
                eventTextStyle,
                eventColor,
                0f,
                if (isCompact) 0.5f else 1f,
            )

            val overlay = overlayEvents
            if (overlay != null) {
                MeetingTimeUi.drawHourGrid(
                    this@with,
                    overlay,
                    textMeasurer,
                    eventHeight,
                    secondaryEvents,
                    eventTextStyle,
                    eventColor,
                    0.5f,
                    0.5f,
                )
            }

            // Times between full hours get their own label
            if (selectedHour != null) {
                // Only non-whole selected times reach this branch, because whole hours were
                // already highlighted in the loop. For example, 9.5 gets a formatted label whose
                // top is at 10.5 * eventHeight - 23 px.
                if ((selectedHour % 1f).let { if (it != 0f && sign(it) != sign(1f)) it + 1f else it } != 0f) drawText(
                    textMeasurer = textMeasurer,
                    text = MeetingTimeUi.formatHour(selectedHour),
                    topLeft = Offset(labelStartOffset, (selectedHour + 1) * eventHeight - 23f),
                    style = selectedStyle.copy(textDirection = TextDirection.Ltr),
                )
            }

            // The current-time label is drawn after the selected-time label, so it paints on top
            // when the two overlap.
            if (currentHour != null) {
                if ((currentHour % 1f).let { if (it != 0f && sign(it) != sign(1f)) it + 1f else it } != 0f) drawText(
                    textMeasurer = textMeasurer,
                    text = MeetingTimeUi.formatHour(currentHour),
                    topLeft = Offset(labelStartOffset, (currentHour + 1) * eventHeight - 23f),
                    style = selectedStyle.copy(textDirection = TextDirection.Ltr),
                )
            }
        }
    }
}
