/*
 * Builds a scrollable day column. A ClockDialDrawer paints behind the content, and tap positions
 * go to a callback. The drawer is rebuilt only when one of its inputs changes. The label gap is
 * mirrored for right-to-left layouts.
 */
package app.galnevia.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import events.EventList
import app.theme.ThemeTokens3

/**
 * Scrollable day column that draws hour labels, hour lines and events behind its content
 * and passes tap positions to [onSelect].
 */
fun Modifier.clockDialModifier(
    scrollState: ScrollState,
    dialColor: Color,
    textMeasurer: TextMeasurer,
    selectedHour: Float?,
    selectedStyle: TextStyle,
    currentHour: Float?,
    currentStyle: TextStyle,
    events: EventList,
    secondaryEvents: EventList,
    eventTextStyle: TextStyle,
    eventColor: Color,
    isCompact: Boolean,
    overlayEvents: EventList?,
    onSelect: (Offset) -> Unit,
): Modifier = composed {
    // The screen width from the configuration, not the measured width, feeds the right-to-left
    // label positions.
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val layoutDirection = LocalLayoutDirection.current
    val isLtr = layoutDirection == LayoutDirection.Ltr
    // In right-to-left layouts the label column sits at the screen's right side, so the gap is
    // measured from the left as screen width minus the label width.
    val labelOffset = if (isLtr) MeetingTimeUi.timeLabelWidth
    else screenWidth - MeetingTimeUi.timeLabelWidth

    // Every drawer input is a key, so changing any of them creates a new drawer. drawBehind then
    // receives a new lambda and redraws.
    val clockDialDrawer = remember(
        labelOffset, isLtr, screenWidth, dialColor, textMeasurer, selectedHour, selectedStyle,
        currentHour, currentStyle, events, secondaryEvents, eventTextStyle, eventColor, isCompact,
        overlayEvents,
    ) {
        ClockDialDrawer(
            labelGap = labelOffset, startAligned = isLtr, containerHeight = screenWidth, lineColor = dialColor, events = events, textMeasurer = textMeasurer,
            secondaryEvents = secondaryEvents,
            eventTextStyle = eventTextStyle,
            eventColor = eventColor, isCompact = isCompact,
            overlayEvents = overlayEvents,
            selectedHour = selectedHour,
            currentHour = currentHour,
            selectedStyle = selectedStyle,
            defaultStyle = currentStyle,
        )
    }

    // pointerInput(Unit) never restarts. Reading onSelect through this state makes taps reach the
    // latest callback rather than the one from the first composition.
    val latestOnSelect = rememberUpdatedState(onSelect)
    // verticalScroll comes before height, so the fixed 25.25-row height becomes the scrollable
    // content. That leaves 1.25 rows below hour 23's line at row 24. drawBehind comes before
    // padding, so the dial spans the full width. pointerInput comes after padding, so tap offsets
    // are relative to the padded content area.
    this.fillMaxWidth()
        .animateContentSize()
        .verticalScroll(scrollState)
        .height(MeetingTimeUi.eventRowHeight * 25.25f)
        .drawBehind(clockDialDrawer)
        .padding(start = MeetingTimeUi.timeLabelWidth, end = ThemeTokens3.contentPadding)
        .pointerInput(Unit) {
            detectHourTap { latestOnSelect.value(it) }
        }
}
