/*
 * Builds a bottom-sheet date and time picker: a scrolling month calendar with a month header,
 * weekday row, day cells, a time row and a clear action, or a 24-hour time picker in place of all
 * of these while the ViewModel reports it visible. DatePickerBottomSheet collects the passed date,
 * formatted time, selected day and picker visibility from DatePickerBottomSheetViewModel. It keeps
 * the chosen hour, minute and whether a time is shown in local composition state. It hands
 * callbacks to the smaller composables, which only render and report clicks. The confirm button
 * either copies the time picker's values into that local state, or asks the ViewModel for a result
 * and navigates back with it; the clear action clears the ViewModel selection and navigates back
 * without a result.
 */
package ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.sharp.ChevronLeft
import androidx.compose.material.icons.sharp.ChevronRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.kizitonwose.calendar.compose.HorizontalCalendar
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.yearMonth
import com.ramcosta.composedestinations.result.ResultBackNavigator
import components.LargeSpacer
import components.MediumSpacer
import components.SmallSpacer
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import modifiers.clickableWhen
import sheet.BottomSheetHandle
import sheetstyle.bottomSheetHandleStyle
import theme.AlertColor
import theme.AppTheme
import theme.Dimens
import app.auth.DateUtils
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import ws.loops.app.viewModel.DatePickerBottomSheetViewModel

/**
 * Size of the back arrow in the navigation header.
 */
val ArrowButtonSize: Dp = 38.dp

/**
 * Height of the month header row.
 */
val PickerPadding: Dp = 46.dp

/**
 * Default font size used across the picker.
 */
val LabelFontSize: TextUnit = 16.sp

/**
 * Reusable modifier: clipped, fixed size arrow
 */
val arrowButtonModifier: Modifier = Modifier
    .clip(Dimens.roundedShape)
    .size(Dimens.navIconSize)

/**
 * Reusable modifier: square, clipped day cell
 */
val dayCellModifier: Modifier = Modifier
    .aspectRatio(1f)
    .padding(Dimens.spaceXxs)
    .clip(Dimens.roundedShape)

/**
 * Date picker bottom sheet composable.
 *
 * Shows a month calendar with an optional time, or a time picker while the
 * time picker is visible. Results are sent back through [resultNavigator].
 *
 * @param viewModel ViewModel that holds state for the picker.
 * @param resultNavigator Navigator used to send the result back
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerBottomSheet(
    viewModel: DatePickerBottomSheetViewModel = hiltViewModel(),
    resultNavigator: ResultBackNavigator<DueDateResult>,
) {
    // Focus manager and keyboard controller are captured here so the one-off effect below can
    // dismiss any keyboard left open by the screen underneath the sheet.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    val backgroundColor = AppTheme.colors.background

    // Calendar navigation is centred on the current month.
    val currentMonth = remember {
        // The month and year come from DateUtils rather than java.time directly, then are
        // converted into a YearMonth so they can be used with the calendar API.
        val today = DateUtils.today()
        YearMonth.of(today.year, today.monthOfYear)
    }

    // Collect observable UI state from the ViewModel.
    val selectedDate by viewModel.passedDate.collectAsState()
    // Used as the time label only while showTime is false; once a time is shown, the label is
    // built from timePickerState instead.
    val formattedTime by viewModel.time.collectAsState()
    // Compared by equality against each CalendarDay in the grid, so the selected cell highlights
    // only on the matching grid day.
    val selectedDay by viewModel.selectedDate.collectAsState()
    // Drives which half of the sheet is composed. The confirm handler reads the ViewModel's
    // current value directly instead of this snapshot.
    val timePickerVisible by viewModel.timePickerVisible.collectAsState()

    // The calendar spans 48 months on each side of the current month, 97 months in all; the arrows
    // and swipes can only reach months in that range.
    val startMonth = remember { currentMonth.minusMonths(48) }
    val endMonth = remember { currentMonth.plusMonths(48) }

    // Week starts on Monday.
    val daysOfWeek: List<DayOfWeek> = remember { daysOfWeek(firstDayOfWeek = DayOfWeek.MONDAY) }

    // Opens on the month of the passed date when there is one, otherwise on the current month.
    // Trailing out-dates fill the last grid row.
    val calendarState = rememberCalendarState(
        startMonth = startMonth,
        endMonth = endMonth,
        firstVisibleMonth = selectedDate?.toLocalDate()?.yearMonth ?: currentMonth,
        firstDayOfWeek = daysOfWeek.first(),
        outDateStyle = OutDateStyle.EndOfGrid,
    )

    // Hour and minute live in composition state, not in the ViewModel; both default to 0 when no
    // date was passed. They are handed to createDateSelection when the result is built.
    var selectedHour by remember { mutableIntStateOf(selectedDate?.hour ?: 0) }
    var selectedMinute by remember { mutableIntStateOf(selectedDate?.minute ?: 0) }

    // Month that currently takes up most of the calendar viewport.
    val visibleMonthState = remember(calendarState) { mutableStateOf(calendarState.firstVisibleMonth) }
    // Picks the first visible month that still has at least about half its width on screen.
    // Example: with a month width of 400 and offset -200, -200 + 204 = 4 is not negative, so that
    // month is chosen. At offset -210 the sum is -6, so the next month is chosen instead.
    LaunchedEffect(calendarState) {
        snapshotFlow {
            calendarState.layoutInfo.visibleMonthsInfo.firstOrNull { info ->
                info.offset + info.size * 51f / 100f >= 0f
            }?.month
        }
            .filterNotNull()
            .collect { month -> visibleMonthState.value = month }
    }
    // Read from the mutable state so the month title recomposes whenever the scroll collector
    // publishes a new month.
    val visibleMonth = visibleMonthState.value

    // Keyed on the selected hour and minute, so copying the picker's values into them creates a
    // fresh state starting at those values. Any other change to them also discards unconfirmed
    // edits in the picker.
    val timePickerState = remember(selectedHour, selectedMinute) {
        TimePickerState(initialHour = selectedHour, initialMinute = selectedMinute, is24Hour = true)
    }

    // Read from the ViewModel only once; afterwards it changes through the picker layout callback,
    // the confirm handler and the remove-time action.
    var showTime by remember { mutableStateOf(viewModel.showTime) }

    // Remembered without keys, so the background colour captured on first composition is kept even
    // if the theme colour changes later.
    val sheetModifier = remember {
        Modifier
            .background(color = backgroundColor, shape = RectangleShape)
            .wrapContentHeight()
            .navigationBarsPadding()
    }

    // Runs once when the sheet enters composition.
    LaunchedEffect(Unit) {
        focusManager.clearFocus()
        keyboardController?.hide()
    }

    // System back is always routed to hideTimePicker, whether the time picker or the calendar is
    // showing.
    BackHandler(onBack = viewModel::hideTimePicker)

    // Root column for the sheet; sized to content so bottom sheets display correctly.
    Column(
        modifier = sheetModifier.animateContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Built inside the column and remembered so the calendar keeps the same modifier instance
        // across recompositions.
        val calendarModifier = remember {
            Modifier
                .wrapContentHeight()
                .padding(start = Dimens.spaceS, end = Dimens.spaceS, bottom = Dimens.spaceXs)
        }

        // The handle sits above both the time-picker layout and the calendar layout.
        BottomSheetHandle(style = bottomSheetHandleStyle())

        // The same header serves both modes. Confirm commits the picked time while the picker is
        // up, and otherwise finishes the sheet; back saves the picker values and returns to the
        // calendar.
        NavigationHeader(
            timePickerVisible = timePickerVisible,
            onNextClick = {
                if (viewModel.timePickerVisible.value) {
                    // These writes change the remember keys of timePickerState, so the next
                    // composition rebuilds it from the confirmed hour and minute.
                    selectedHour = timePickerState.hour
                    selectedMinute = timePickerState.minute
                    showTime = true
                    viewModel.hideTimePicker()
                } else {
                    // The result always navigates back; with no day selected its date is null,
                    // which removes the due date.
                    viewModel.createDateSelection(selectedHour, selectedMinute, showTime).let { result ->
                        resultNavigator.navigateBack(result = result)
                    }
                }
            },
            onBackClick = {
                selectedHour = timePickerState.hour
                selectedMinute = timePickerState.minute
                viewModel.hideTimePicker()
            },
        )

        // Only one of the two layouts is composed at a time. animateContentSize on the root
        // animates the height change when switching between them.
        if (timePickerVisible) {
            SmallSpacer()
            // Once the picker has been laid out, showTime becomes true. So opening the picker
            // marks a time as shown, even if the user leaves it through back instead of confirm.
            val pickerModifier = remember {
                Modifier.onGloballyPositioned { showTime = true }
            }
            TimePicker(state = timePickerState, modifier = pickerModifier)
        } else {
            // Calendar layout, in order: divider, month header, divider, weekday row, grid, time
            // row and clear action.
            MediumSpacer()
            HorizontalDivider(color = AppTheme.colors.divider)

            // Formatted with the default locale. For example, a month in a French locale renders
            // its month name in French followed by the four-digit year.
            val monthTitle = remember(visibleMonth) {
                visibleMonth.yearMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()))
            }

            // Header with the visible month label and left/right arrows for navigation.
            MonthHeader(
                text = monthTitle,
                onLeftIconClick = {
                    coroutineScope.launch {
                        // Steps from the first visible month, not from the month shown in the
                        // title. The title uses the half-visible rule above, so mid-scroll the two
                        // can differ by one.
                        calendarState.animateScrollToMonth(calendarState.firstVisibleMonth.yearMonth.minusMonths(1))
                    }
                },
                onRightIconClick = {
                    coroutineScope.launch {
                        // Same rule as the left arrow, one month forward.
                        calendarState.animateScrollToMonth(calendarState.firstVisibleMonth.yearMonth.plusMonths(1))
                    }
                },
            )

            // Spacing and dividers separate the month header from the weekday labels.
            LargeSpacer()
            HorizontalDivider(color = AppTheme.colors.divider)
            SmallSpacer()

            // Days of week row: equally spaced headers
            DaysOfWeekRow(daysOfWeek)

            // Each cell recomputes its today flag with LocalDate.now() on recomposition. Clicks go
            // straight to the ViewModel, which then updates selectedDay.
            HorizontalCalendar(
                modifier = calendarModifier,
                state = calendarState,
                calendarScrollPaged = false, // the served calendar (2.5.0) pages with a snapping API that Compose 1.7 no longer has
                dayContent = { day ->
                    DayCell(
                        day = day,
                        isToday = day.date == LocalDate.now(),
                        isSelected = day == selectedDay,
                        onClick = viewModel::setSelectedDate,
                    )
                },
            )

            // Two dividers are drawn back to back between the grid and the time row.
            HorizontalDivider(color = AppTheme.colors.divider)
            HorizontalDivider(color = AppTheme.colors.divider)

            // The time row only opens the picker when a day is selected; the remove action resets
            // local time state as well as the ViewModel's.
            TimeSelector(
                isDaySelected = selectedDay != null,
                showTime = showTime,
                formattedTime = if (showTime) {
                    // Zero-pads both parts. For example, hour 7 and minute 5 produce 07:05, and
                    // hour 14 and minute 30 produce 14:30.
                    timePickerState.hour.toString().padStart(2, '0') + ":" +
                        timePickerState.minute.toString().padStart(2, '0')
                } else {
                    // A null time from the ViewModel shows as an empty label.
                    formattedTime.orEmpty()
                },
                color = backgroundColor,
                onChooseTimeClick = viewModel::toggleTimePicker,
                onRemoveTimeClick = {
                    showTime = false
                    selectedHour = 0
                    selectedMinute = 0
                    viewModel.removeTime()
                },
            )

            // Divider between the time row and the clear action.
            HorizontalDivider(color = AppTheme.colors.divider)

            // Enabled only with a selected day. Navigates back without a result, unlike confirm,
            // which always passes one.
            ClearButton(
                enabled = selectedDay != null,
                onClick = {
                    viewModel.clearSelection()
                    resultNavigator.navigateBack()
                },
            )
        }
    }
}

/**
 * Header row for the date picker showing a month title and left/right navigation arrows.
 *
 * @param text Month label to display
 * @param onLeftIconClick Invoked when user taps the left arrow
 * @param onRightIconClick Invoked when user taps the right arrow
 */
@Composable
fun MonthHeader(
    text: String,
    onLeftIconClick: () -> Unit,
    onRightIconClick: () -> Unit,
) {
    // The row height comes from PickerPadding, and the asymmetric horizontal padding offsets the
    // title from the arrows.
    val rowModifier = remember {
        Modifier
            .height(PickerPadding)
            .padding(start = Dimens.space3Xl, end = Dimens.space2Xl)
    }
    // The title's weight pushes both arrows to the end of the row.
    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 lets the title take all width left over after the two arrows and the gap
        // between them.
        val titleModifier = remember { Modifier.weight(1f) }
        // The font size of 15sp is set explicitly next to the typography style.
        Text(
            text = text,
            modifier = titleModifier,
            color = AppTheme.colors.text.secondary,
            fontSize = 15.sp,
            style = AppTheme.typography.subtitle,
        )

        // The clip comes before clickable, so the ripple is rounded. The padding comes after
        // clickable, so it shrinks the drawn icon without shrinking the touch area.
        Icon(
            imageVector = Icons.Sharp.ChevronLeft,
            contentDescription = null,
            modifier = arrowButtonModifier
                .clickable(onClick = onLeftIconClick)
                .padding(Dimens.spaceXxs),
            tint = AppTheme.colors.text.secondary,
        )

        // Fixed gap between the two arrows.
        Spacer(modifier = Modifier.width(Dimens.space4Xl))

        // Mirrors the left arrow, with the right-click callback.
        Icon(
            imageVector = Icons.Sharp.ChevronRight,
            contentDescription = null,
            modifier = arrowButtonModifier
                .clickable(onClick = onRightIconClick)
                .padding(Dimens.spaceXxs),
            tint = AppTheme.colors.text.secondary,
        )
    }
}


/**
 * Row of day-of-week headers. Each item has equal weight so columns align.
 */
@Composable
fun DaysOfWeekRow(daysOfWeek: List<DayOfWeek>) {
    // Matches the calendar's horizontal padding so the header columns line up with the grid
    // columns.
    val rowModifier = remember {
        Modifier
            .padding(start = Dimens.spaceS, top = Dimens.spaceS, end = Dimens.spaceS, bottom = Dimens.spaceS)
            .fillMaxWidth()
    }
    // The locale is captured once, so labels do not follow a locale change while this row stays
    // composed.
    val locale = remember { Locale.getDefault() }
    // The label order follows the list order; the sheet passes a Monday-first list.
    Row(modifier = rowModifier) {
        // Every label gets equal weight, so each one takes an equal share of the row, the same as
        // a grid column.
        val cellModifier = remember { Modifier.weight(1f) }
        daysOfWeek.forEach { day ->
            // TextStyle.SHORT gives localized short day names (e.g., Mon, Tue)
            val label = remember { day.getDisplayName(TextStyle.SHORT, locale) }
            // Labels are centred within their equal-width cells.
            Text(
                text = label,
                modifier = cellModifier,
                color = AppTheme.colors.text.secondary,
                fontSize = LabelFontSize,
                textAlign = TextAlign.Center,
            )
        }
    }
}


/**
 * Row that opens the time picker and shows the selected time, with a button to remove it.
 */
@Composable
fun TimeSelector(
    isDaySelected: Boolean,
    showTime: Boolean,
    formattedTime: String,
    color: Color,
    onChooseTimeClick: () -> Unit,
    onRemoveTimeClick: () -> Unit,
) {
    // Read outside the remember block so the remove icon's background can use it.
    val secondaryColor = AppTheme.colors.text.secondary

    // The row responds to clicks only while a day is selected; it is rebuilt when that changes.
    val rowModifier = remember(isDaySelected) {
        Modifier
            .clickableWhen(onClick = onChooseTimeClick, enabled = isDaySelected)
            .padding(start = Dimens.spaceL, end = Dimens.spaceM)
    }
    // Keeps a gap between the time text and the trailing arrow.
    val timeModifier = remember { Modifier.padding(end = Dimens.spaceS) }
    // The vertical padding here sets the height of the whole row.
    val labelModifier = remember { Modifier.padding(horizontal = Dimens.spaceS, vertical = Dimens.spaceXl) }
    // The trailing arrow uses its own icon size from Dimens.
    val arrowModifier = remember { Modifier.size(Dimens.trailingIconSize) }
    // The remove icon stays clickable whatever the day selection. Its background turns to the
    // alert colour only when a day is selected and a time is shown; otherwise it uses the
    // secondary text colour.
    val removeModifier = remember(isDaySelected, showTime) {
        Modifier
            .padding(end = Dimens.spaceS)
            .size(Dimens.removeIconSize)
            .clip(Dimens.roundedShape)
            .clickable(onClick = onRemoveTimeClick)
            .padding(Dimens.spaceXs)
            .background(
                color = if (isDaySelected && showTime) AlertColor else secondaryColor,
                shape = Dimens.roundedShape,
            )
    }

    // The time text and the trailing arrow share this colour: accent only when a day is selected
    // and a time is shown.
    val timeColor = if (isDaySelected && showTime) {
        AppTheme.accents.primary
    } else {
        AppTheme.colors.text.secondary
    }

    // Items in order: label, remove icon, time text, arrow.
    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label takes the remaining width, and it is dimmed while no day is selected.
        Text(
            text = stringResource(2131886301),
            modifier = labelModifier.weight(1f),
            color = if (isDaySelected) AppTheme.colors.text.primary else AppTheme.colors.text.secondary,
            fontSize = 14.sp,
        )

        // Tinted with the sheet background colour, so the cross shows against the filled circle
        // behind it.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            modifier = removeModifier,
            tint = color,
        )

        // Display selected time to the right
        Text(
            text = formattedTime,
            modifier = timeModifier,
            color = timeColor,
            fontSize = 14.sp,
        )

        // The arrow shares the time text's colour.
        Icon(
            imageVector = Icons.Filled.ArrowForwardIos,
            contentDescription = null,
            modifier = arrowModifier,
            tint = timeColor,
        )
    }
}

/**
 * Clickable text action, only active while [enabled].
 */
@Composable
fun ClearButton(
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Rebuilt when enabled changes, so clicks switch on and off together with the colour below.
    val textModifier = remember(enabled) {
        Modifier
            .padding(vertical = Dimens.spaceXs)
            .clickableWhen(onClick = onClick, enabled = enabled)
            .padding(Dimens.spaceS)
    }
    // Uses the alert colour when enabled, and the secondary text colour otherwise.
    Text(
        text = stringResource(2131886304),
        modifier = textModifier,
        color = if (enabled) AlertColor else AppTheme.colors.text.secondary,
        fontSize = 14.sp,
    )
}

/**
 * Confirm button placed at the end of the navigation header.
 */
@Composable
fun ConfirmButton(
    onClick: () -> Unit
) {
    // The button height comes from Dimens, with horizontal padding around it.
    val buttonModifier = remember {
        Modifier
            .padding(horizontal = Dimens.spaceL)
            .height(Dimens.buttonHeight)
    }
    // Both elevations are zero, so the button stays flat whether pressed or not.
    Button(
        onClick = onClick,
        modifier = buttonModifier,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        shape = Dimens.buttonShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.accents.primary),
    ) {
        // The button shows only a check icon with no text.
        Icon(imageVector = Icons.Filled.Check, contentDescription = null)
    }
}

/**
 * Single day cell used inside the calendar grid. Selected days are filled,
 * today is outlined, and days outside the month are dimmed.
 */
@Composable
fun DayCell(
    day: CalendarDay,
    isToday: Boolean,
    isSelected: Boolean,
    onClick: (CalendarDay) -> Unit
) {
    // The accent colour is read outside remember because it is a composable read.
    val accentColor = AppTheme.accents.primary

    // The shared modifier is clipped to a rounded shape first, so the rectangle fill of a selected
    // day is drawn rounded. The outline appears only on today when it is not selected; otherwise
    // its width is 0 and its colour transparent.
    val cellModifier = remember(isSelected, isToday, day, onClick) {
        dayCellModifier
            .background(
                color = if (isSelected) accentColor else Color.Transparent,
                shape = RectangleShape,
            )
            .border(
                width = if (!isSelected && isToday) Dimens.borderWidth else 0.dp,
                color = if (!isSelected && isToday) accentColor else Color.Transparent,
                shape = Dimens.roundedShape,
            )
            .clickable { onClick(day) }
    }

    // Out-of-month days are always dimmed, even when selected. For days in the month: selected
    // gives white, today gives the accent colour, and any other day gives the primary text colour.
    val textColor = when (day.position) {
        DayPosition.MonthDate -> when {
            isSelected -> Color.White
            !isToday -> AppTheme.colors.text.primary
            else -> accentColor
        }
        DayPosition.InDate, DayPosition.OutDate -> AppTheme.colors.text.secondary
    }

    // The text is just the day-of-month number, for example 9, without padding.
    val dayText = remember(day) { day.date.dayOfMonth.toString() }

    // The box fills the square cell and centres the number.
    Box(
        modifier = cellModifier,
        contentAlignment = Alignment.Center
    ) {
        // Uses the same font size as the weekday labels.
        Text(
            text = dayText,
            color = textColor,
            fontSize = LabelFontSize,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Navigation header with a back arrow, a title and a confirm button.
 * The title depends on whether the time picker is visible.
 */
@Composable
fun NavigationHeader(
    timePickerVisible: Boolean,
    onNextClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // No top padding; the handle above supplies that spacing.
    val rowModifier = remember {
        Modifier.padding(start = Dimens.spaceL, end = Dimens.spaceL, bottom = Dimens.spaceXs)
    }
    // A fixed 38dp box. The clip makes the ripple round, and the inner padding shrinks the arrow
    // inside the touch target.
    val backModifier = remember(onBackClick) {
        Modifier
            .size(ArrowButtonSize)
            .clip(Dimens.roundedShape)
            .clickable(onClick = onBackClick)
            .padding(Dimens.spaceL)
    }
    // The back arrow sits at the start, the title fills the middle, and the confirm button sits at
    // the end.
    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title takes the width between the back arrow and the confirm button.
        val titleModifier = remember {
            Modifier
                .padding(start = Dimens.spaceXl)
                .weight(1f)
        }

        // The icon has no content description.
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = null,
            modifier = backModifier,
            tint = AppTheme.colors.text.primary,
        )

        // While the time picker is visible, the title uses the same string resource as the time
        // row label in TimeSelector.
        Text(
            text = stringResource(if (timePickerVisible) 2131886301 else 2131886294),
            modifier = titleModifier,
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title,
        )

        // The same confirm button serves both modes; the caller decides what confirm does.
        ConfirmButton(onClick = onNextClick)
    }
}
