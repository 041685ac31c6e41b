package ws.loops.app.viewModel.library

import app.di.LoggedInComponentManager
import app.messaging2.AttachmentQuery
import app.model2.Attachment
import app.model2.Folder
import app.model2.Notification2
import app.sync.ControlState
import app.sync.DueDateProperty2
import app.sync.FeatureAccess
import app.sync.TaskRepository
import app.sync.TaskRepository2
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ws.loops.common.messaging.api.AttachmentProvider

/*
 * The session's sources under the names LibraryViewModel reads them by (written from its calls).
 */

/** The newest [limit] templates that [predicate] accepts, as they change. */
fun TaskRepository.observeTasks(limit: Int, predicate: (Folder) -> Boolean): Flow<List<Folder>> =
    observeTemplates(null).map { templates -> templates.filter(predicate).take(limit) }

/** The newest [pageSize] attachments of the query, as they change. */
fun AttachmentProvider.Query.getPage(pageSize: Int): Flow<List<Attachment>> = (this as AttachmentQuery).observe(pageSize)

/** The session's feature access (the organization's features). */
val LoggedInComponentManager.featureAccess: FeatureAccess get() = featureAccess()

/** The state of the templates' feature (advanced todos): Enabled, Upgradable, or Disabled while not read. */
fun FeatureAccess.observeState(): Flow<ControlState> = advancedTodosFlow()

/** The session's upcoming tasks. */
val LoggedInComponentManager.agendaSource: UpcomingTasks get() = UpcomingTasks(getSettingsProvider())

class UpcomingTasks(private val tasks: TaskRepository2) {
    /** The first [limit] open tasks (no template's, no subtask), soonest due first. */
    fun observeUpcoming(limit: Int): Flow<List<Notification2>> = tasks.observeOpenTasks(limit, DueDateProperty2, Sort.ASCENDING)
}
