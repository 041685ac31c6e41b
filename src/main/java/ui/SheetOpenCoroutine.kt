/*
 * Opens or closes the task bottom sheet depending on the captured flag. Opening with a selected
 * task enters edit mode and fills the title and description fields from it, while opening without
 * one enters add mode. Closing collapses the sheet, hides the keyboard, clears the saved selection
 * and description flag, and cancels the view model's active job.
 */
package ui

import android.view.View
import com.facebook.imagepipeline.nativecode.b_2
import app.jobs.CoroutineScope
import app.model2.Notification2
import runtime.snapshot.AnimatableFloat
import runtime.snapshot.AnimationValue
import runtime.snapshot.MutableState
import runtime.snapshot.State
import sheet.BottomSheetController
import sheet.BottomSheetState
import text.TextFieldValue
import util.ViewUtils
import ws.loops.app.viewModel.todo.TodoBottomSheetViewModel

internal class SheetOpenCoroutine(
	public final val `$isTaskEditMode`: Boolean,
	public final val `$selectedTask`: Notification2?,
	public final val `$viewModel`: TodoBottomSheetViewModel,
	public final val `$isDescriptionVisibleState`: Boolean,
	public final val `$bottomSheetController`: BottomSheetState,
	public final val `$view`: View,
	public final val `$taskEditMode`: MutableState<CacheStatus>,
	public final val `$isBottomSheetVisible`: MutableState<Boolean>,
	public final val `$addAnimationExpendProgress`: AnimationValue,
	public final val `$isDescriptionVisible`: MutableState<Boolean>,
	public final val `$selectedTasks`: State<Notification2?>,
	public final val `$addTodoTask`: suspend () -> Notification2?,
	public final val `$titleText`: MutableState<TextFieldValue>,
	public final val `$descriptionText`: MutableState<TextFieldValue>,
	public final val `$isDescriptionVisible$delegate`: State<Boolean>,
	public final val `$isSheetOpen`: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val viewModel = `$viewModel`
		if (`$isTaskEditMode`) {
			val task = `$selectedTask`
			if (task != null) {
				// The expansion progress goes back to zero, and the cast throws unless the
				// animation value is an AnimatableFloat.
				`$taskEditMode`.value = CacheStatus.Edit
				(`$addAnimationExpendProgress` as AnimatableFloat).set(0.0f)
				`$isDescriptionVisible`.value = task.hasDescription()
				`$titleText`.value = TextFieldValue(
					text = task.title,
					selection = b_2.d(task.title.length, task.title.length)
				)
				`$descriptionText`.value = TextFieldValue(
					text = task.text,
					selection = b_2.d(task.text.length, task.text.length)
				)
				viewModel.selectTask(task)
			} else {
				`$taskEditMode`.value = CacheStatus.Add
				`$isBottomSheetVisible`.value = true
				(`$addAnimationExpendProgress` as AnimatableFloat).set(0.0f)
				`$isDescriptionVisible`.value = false
				// Add mode resets fields and saved state only when nothing is selected yet, so a
				// selection already present keeps its text.
				if (`$selectedTasks`.value == null) {
					`$titleText`.value = TextFieldValue(text = "")
					`$descriptionText`.value = TextFieldValue(text = "")
					// When the description flag is set, its saved value is first written as the
					// negation of the view model's value and then overwritten with false just
					// below.
					if (`$isDescriptionVisible$delegate`.value) {
						viewModel.savedState.f(!viewModel.isDescriptionVisible.value, "IS_DESCRIPTION_VISIBLE")
					}
					val savedState = viewModel.savedState
					savedState.f(false, "IS_DESCRIPTION_VISIBLE")
					savedState.f(null, "SELECTED_TASK")
					// The active job is cancelled before a new task is created and selected, and a
					// null result is passed to selectTask as is.
					viewModel.activeJob?.cancel(null)
					viewModel.selectTask(`$addTodoTask`())
				}
			}
			`$isSheetOpen`.value = true
		}
		else {
			// Sheet visibility takes the captured description-visibility value rather than a fixed
			// false.
			`$isBottomSheetVisible`.value = `$isDescriptionVisibleState`
			`$isSheetOpen`.value = false
			(`$bottomSheetController` as BottomSheetController).collapse(true, true)
			ViewUtils.hideKeyboard(`$view`)
			val savedState = viewModel.savedState
			savedState.f(false, "IS_DESCRIPTION_VISIBLE")
			savedState.f(null, "SELECTED_TASK")
			viewModel.activeJob?.cancel(null)
		}
	}
}
