/*
 * Holds an optional current date and the isDueDateTimeSelected flag together.
 */
package app.navigation.args

import java.time.LocalDateTime

data class DatePickerBottomSheetArguments(
    val currentDate: LocalDateTime?,
    val isDueDateTimeSelected: Boolean
)
