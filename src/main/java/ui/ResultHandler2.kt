/*
 * Routes an Outcome to the task detail view model by resultType: 0 applies a DueDateResult, and
 * any other value passes a PublicUserProfile to updateDueDate. Failures are ignored.
 */
package ui

import app.model2.PublicUserProfile
import result.Failure
import result.Outcome
import result.ResultSuccess
import ws.loops.app.viewModel.todo.TaskDetailViewModel

class ResultHandler2(
	private val viewModel: TaskDetailViewModel,
	private val resultType: Int,
) : (Outcome) -> Unit {
	override fun invoke(result: Outcome) {
		when (resultType) {
			0 -> {
				when (result) {
					is ResultSuccess -> {
						viewModel.applyResult(result.value as DueDateResult)
					}
					is Failure -> Unit
				}
			}
			else -> {
				when (result) {
					is ResultSuccess -> {
						viewModel.updateDueDate(result.value as PublicUserProfile)
					}
					is Failure -> Unit
				}
			}
		}
	}
}
