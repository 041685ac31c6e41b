/*
 * Draws a Compose settings screen where the user picks either an always-open inbox or working
 * hours, meaning a set of days plus a start and an end time. The screen keeps no business state of
 * its own. The chosen option, the days, the times, both hints and whether the picker is open all
 * arrive as parameters, and every change goes back out through the callbacks. It remembers only
 * which time the picker edits and the picker's title, saved across recreation. The two time fields
 * hand that state to AnimationStateAction, and the picker block at the end reads it to choose its
 * value and callback.
 */
@file:JvmName("WorkHoursKt")

package app.workhours

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.collections.ItemList
import app.model2.WorkingHoursTime
import app.theme.LoopTheme
import app.theme.ThemeTokens3
import app.ui.helpers.WorkingHoursTimePicker
import app.ui.screens.RadioOptionRow
import app.ui5.DividerComposables.ColoredBox
import app.ui5.SpacerSizes.SpacerEndPadding
import app.ui5.SpacerSizes.SpacerVerticalPadding
import app.ui6.showDaysPicker
import com.bumptech.glide.TitleSubtitleItem
import ws.loops.app.R

const val ItemWidth = 72f

/**
 * Full-width hint line in the caption colour. The top padding separates it from the control it
 * explains, either the day picker or the time row.
 */
@Composable
fun showCaption(
  str: String,
) = Text(
  str,
  modifier = Modifier
    .padding(top = ThemeTokens3.dp8)
    .fillMaxWidth(),
  color = LoopTheme.getLoopColors().hint.caption,
  style = LoopTheme.getLoopExtras().body,
)

/**
 * Shows a label and, under it, a rounded field with a down arrow. Note the argument order: str2 is
 * the label above the field and str1 is the value inside it. Tapping the item runs func.
 */
@Composable
fun showClickableRow(
  modifier: Modifier,
  str1: String,
  str2: String,
  func: () -> Unit
) = Column(
  modifier = modifier,
  verticalArrangement = Arrangement.Top,
  horizontalAlignment = Alignment.Start,
  content = {
    Text(
      str2,
      color = LoopTheme.getLoopColors().content.label,
      style = LoopTheme.getLoopExtras().body,
    )
    SpacerEndPadding()
    TitleSubtitleItem(
      Modifier
        .background(LoopTheme.getLoopColors().surface.field, ThemeTokens3.cornerShape8),
      title = str1,
      onClick = func,
    ) {
      // The arrow has no content description, so screen readers announce only the title.
      Icon(Icons.Default.KeyboardArrowDown, contentDescription = null)
    }
  },
)

/**
 * Stateless apart from the picker state below. The radio rows report true for the always-open
 * option and false for working hours, and the days, times and hints only redraw after the caller
 * passes in new values.
 */
@Composable
fun WorkHoursScreen(
  currentStartWorkingHours: WorkingHoursTime,
  currentEndWorkingHours: WorkingHoursTime,
  isAlwaysSelected: Boolean,
  showSameTimeHint: Boolean,
  showSkipDaysHint: Boolean,
  showTimePicker: Boolean,
  currentPickedDays: ItemList,
  onSetToAlways: (Boolean) -> Unit,
  onDayClick: (Any) -> Unit,
  onStartTimeChange: (Any) -> Unit,
  onEndTimeChange: (Any) -> Unit,
  setTimePickerExpanded: (Boolean) -> Unit
) {

  // Which time the picker edits and the title it shows
  val timePickerAction = rememberSaveable { mutableStateOf(TimePickerAction.StartPickerAction) }
  // Starts empty with StartPickerAction. If showTimePicker is already true before either field is
  // tapped, the picker opens on the start time with an empty title.
  val pickerTitle = rememberSaveable { mutableStateOf("") }

  val context = LocalContext.current
  val startPickerTitle = stringResource(R.string.start_time_picker_title)
  val endPickerTitle = stringResource(R.string.end_time_picker_title)
  // Each time is formatted with the current context, so the field text follows the device settings
  // that formatTime reads.
  val someTime = currentStartWorkingHours.formatTime(context)
  val someTime2 = currentEndWorkingHours.formatTime(context)

  Column(
    modifier = Modifier
      .padding(horizontal = ThemeTokens3.dp16),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    content = {
      RadioOptionRow(
        Modifier.padding(vertical = ThemeTokens3.dp16),
        isAlwaysSelected,
        title = stringResource(R.string.always_open_inbox),
        textStyle = LoopTheme.getLoopExtras().optionTitle,
      ) { onSetToAlways(true) }

      ColoredBox()

      RadioOptionRow(
        Modifier.padding(vertical = ThemeTokens3.dp16),
        !isAlwaysSelected,
        title = stringResource(R.string.ask_for_preferred_working_hours),
        subtitle = stringResource(R.string.ask_for_preferred_working_hours_subtitle),
        textStyle = LoopTheme.getLoopExtras().optionTitle,
      ) { onSetToAlways(false) }

      AnimatedVisibility(
        visible = !isAlwaysSelected,
        content = {

          Column(
            modifier = Modifier.padding(vertical = ThemeTokens3.dp8),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
          ) {
            val color = LoopTheme.getLoopColors().content.label
            val style = LoopTheme.getLoopExtras().body
            Text(
              stringResource(R.string.usual_days),
              color = color,
              style = style,
            )

            SpacerVerticalPadding()

            showDaysPicker(
              currentPickedDays,
              shouldDisablePastDays = false,
              onDayClick
            )

            // Shown only when the caller sets showSkipDaysHint. The screen itself never decides
            // which days count as skipped.
            if (showSkipDaysHint) showCaption(stringResource(R.string.skip_chosen_days_subtitle))

            SpacerVerticalPadding()

            // Both fields use weight 1f inside a full-width row, so each gets half of what
            // is left after the spacedBy gap.
            Row(
              modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = ThemeTokens3.dp8),
              horizontalArrangement = Arrangement.spacedBy(ThemeTokens3.dp16),
              verticalAlignment = Alignment.CenterVertically,
              content = {
                showClickableRow(
                  Modifier.weight(1f),
                  someTime,
                  stringResource(R.string.starts),
                  remember(timePickerAction, setTimePickerExpanded, pickerTitle, startPickerTitle) {
                    // Rebuilt only when one of the remember keys changes. The start field passes
                    // the start title with 0, and the end field passes the end title with 1.
                    AnimationStateAction(
                      setTimePickerExpanded,
                      startPickerTitle,
                      timePickerAction,
                      pickerTitle,
                      0
                    )
                  }
                )

                showClickableRow(
                  Modifier.weight(1f),
                  someTime2,
                  stringResource(R.string.work_hours_end),
                  remember(timePickerAction, setTimePickerExpanded, pickerTitle, endPickerTitle) {
                    AnimationStateAction(
                      setTimePickerExpanded,
                      endPickerTitle,
                      timePickerAction,
                      pickerTitle,
                      1
                    )
                  }
                )
              }
            )

            if (showSameTimeHint) showCaption(stringResource(R.string.start_end_time_same_subtitle))
          }
        }
      )
    })

  // Placed outside the Column and AnimatedVisibility, so the picker ignores the horizontal
  // padding. It still shows when the always-open option is selected, as long as showTimePicker is
  // true.
  if (showTimePicker) {

    val title = pickerTitle.value
    // The same stored action picks both the value shown and the callback that receives the change.
    // This keeps an edit started from the end field from being written to the start time.
    val currentTime = when (timePickerAction.value) {
      TimePickerAction.StartPickerAction -> currentStartWorkingHours
      TimePickerAction.EndPickerAction -> currentEndWorkingHours
    }
    val selectedFunction = when (timePickerAction.value) {
      TimePickerAction.StartPickerAction -> onStartTimeChange
      TimePickerAction.EndPickerAction -> onEndTimeChange
    }

    // Dismissing only calls setTimePickerExpanded(false). The picker disappears once the caller
    // passes showTimePicker as false.
    WorkingHoursTimePicker(
      title,
      currentTime,
      selectedFunction,
      { setTimePickerExpanded(false) }
    )
  }

}
