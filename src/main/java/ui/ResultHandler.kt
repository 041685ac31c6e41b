/*
 * Passes a navigation result to the view model, ignoring cancellations and forwarding delivered
 * values to the method chosen by kind.
 */
package ui

import app.model2.PublicUserProfile
import com.ramcosta.composedestinations.result.NavResult
import ws.loops.app.viewModel.todo.TodoBottomSheetViewModel

internal class ResultHandler(
	public final val `$viewModel`: TodoBottomSheetViewModel,
	private final val kind: Int
) : Function1<NavResult<*>, Unit> {
	override fun invoke(input: NavResult<*>) {
		// 0 handles a sheet result, any other value handles a task date
		when (kind) {
			0 -> when (input) {
				is NavResult.Canceled -> Unit
				is NavResult.Value<*> -> `$viewModel`.applyResult(input.value as DueDateResult)
			}
			else -> when (input) {
				is NavResult.Canceled -> Unit
				is NavResult.Value<*> -> `$viewModel`.updateTaskDate(input.value as PublicUserProfile)
			}
		}
	}
}
