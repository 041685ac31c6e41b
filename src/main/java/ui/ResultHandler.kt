package ui

import app.model2.PublicUserProfile
import result.Failure
import result.Outcome
import result.ResultSuccess
import ws.loops.app.viewModel.todo.TodoBottomSheetViewModel

internal class ResultHandler(
	public final val `$viewModel`: TodoBottomSheetViewModel,
	private final val kind: Int
) : Function1<Outcome<*>, Unit> {
	override fun invoke(input: Outcome<*>) {
		// 0 handles a sheet result, any other value handles a task date
		when (kind) {
			// Failures are ignored in both branches. A success value of another type makes the
			// cast throw ClassCastException.
			0 -> when (input) {
				is Failure -> Unit
				is ResultSuccess<*> -> `$viewModel`.applySheetResult(input.value as SheetResult)
			}
			else -> when (input) {
				is Failure -> Unit
				is ResultSuccess<*> -> `$viewModel`.updateTaskDate(input.value as PublicUserProfile)
			}
		}
	}
}
