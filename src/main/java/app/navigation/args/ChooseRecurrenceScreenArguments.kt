/*
 * Wraps one non-null Recurrence value as a single argument object.
 */
package app.navigation.args

import ui.Recurrence

data class ChooseRecurrenceScreenArguments(
    val selectedRecurrence: Recurrence
)
