/*
 * Returns the current item whose id matches, or null if none matches; throws if items is null.
 */
package app.templates.detail

import app.model2.Notification2
import ws.loops.app.viewModel.templates.TemplateDetailViewModel

internal suspend fun TemplateDetailViewModel.findTaskSuspend(
 taskId: String
): Notification2? {
 return items!!.value?.find { task -> task.id == taskId }
}
