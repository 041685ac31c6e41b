/*
 * Supplies two slot lambdas rather than composables: each factory captures its arguments and
 * returns a lambda that does its work only when composed. The date picker lambda builds a color
 * set from the caller's container and selection colors plus the app scheme's text colors, then
 * shows the picker with no input mode toggle. Those colors are passed by position, so their order
 * alone decides which picker element gets which color. The second lambda shows one piece of text
 * forced to left-to-right layout.
 */
package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.theme.AppColors

/** Content of a date picker dialog: the [DatePicker] without mode toggle, colored from the app palette. */
@OptIn(ExperimentalMaterial3Api::class)
fun DatePickerContent(
  datePickerState: DatePickerState,
  containerColor: Color,
  selectionColor: Color,
): @Composable ColumnScope.() -> Unit = {
  val pickerColors =
    DatePickerDefaults.colors(
      containerColor,
      AppColors.scheme().text.secondary,
      AppColors.scheme().text.primary,
      AppColors.scheme().text.secondary,
      Color.Transparent,
      AppColors.scheme().text.secondary,
      AppColors.scheme().text.secondary,
      AppColors.scheme().text.secondary,
      selectionColor,
      selectionColor,
      Color.White,
      AppColors.scheme().text.primary,
      AppColors.scheme().text.secondary,
      Color.White,
      selectionColor,
      selectionColor,
      selectionColor,
      AppColors.scheme().text.secondary,
    )
  DatePicker(
    state = datePickerState,
    showModeToggle = false,
    colors = pickerColors,
  )
}

/** Wraps the text in a left-to-right layout direction, ignoring the passed inner content. */
fun LtrContent(
  text: String,
  textColor: Color,
  backgroundColor: Color,
): @Composable (@Composable () -> Unit) -> Unit = {
  CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
    // The provider sets layout direction only for this block, so the text lays out left to right
    // even inside a right-to-left screen. The background fills only the text's own bounds.
    Text(
      text = text,
      color = textColor,
      modifier = Modifier.background(backgroundColor),
    )
  }
}
