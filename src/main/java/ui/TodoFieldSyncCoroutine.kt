/*
 * Brings the title and description text states in line with a task, replacing a field only when
 * its text differs, so an unchanged field keeps its current value and selection.
 */
package ui

import com.facebook.imagepipeline.nativecode.b_2
import app.jobs.CoroutineScope
import app.model2.Notification2
import runtime.snapshot.MutableState
import text.TextFieldValue

internal class TodoFieldSyncCoroutine(
	val `$task`: Notification2,
	val `$titleState`: MutableState<TextFieldValue>,
	val `$descriptionState`: MutableState<TextFieldValue>,
	val `$hasDescription`: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val task = `$task`
		if (task.title != `$titleState`.value.text.text) `$titleState`.value =
			TextFieldValue(
				text = task.title,
				selection = b_2.d(task.title.length, task.title.length)
			)
		val currentEditText = `$descriptionState`.value.text.text
		val newEditText = task.text
		if (newEditText != currentEditText) {
			// The description flag changes only together with the description, and is false for
			// blank text such as spaces only.
			`$hasDescription`.value = newEditText.isNotBlank()
			`$descriptionState`.value = TextFieldValue(
				text = newEditText,
				selection = b_2.d(newEditText.length, newEditText.length)
			)
		}
	}
}
