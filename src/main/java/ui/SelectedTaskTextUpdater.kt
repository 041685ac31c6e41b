/*
 * Applies an edit to a task text field: the field state takes the new value, then a copy of the
 * view model's selected task carrying the edited title or description is written to saved state.
 */
package ui

import app.model2.Notification2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import ws.loops.app.viewModel.todo.TodoBottomSheetViewModel

internal class SelectedTaskTextUpdater(
	public final val `$viewModel`: TodoBottomSheetViewModel,
	private final val `$fieldText`: MutableState<TextFieldValue>,
	private final val field: Int
) : Function1<TextFieldValue, Unit> {
	override fun invoke(input: TextFieldValue) {
		`$fieldText`.value = input
		val valueText = input.text
		val taskToUpdate = `$viewModel`.selectedTask.value
		// 0 edits the title, any other value edits the description
		val updatedTask: Notification2? = when (field) {
			0 -> taskToUpdate?.copy(title = valueText)
			else -> taskToUpdate?.copy(text = valueText)
		}
		// With no selected task this writes null.
		`$viewModel`.savedState["SELECTED_TASK"] = updatedTask
	}
}
