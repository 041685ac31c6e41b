/*
 * Suspends while collecting the profile query built by the repository, passing each result to a
 * WorkweekUpdater for the model.
 */
package app.coroutines

import app.sync.AccountSetupManager
import app.ui.util2.collectWith
import ws.loops.app.viewModel.WorkingHoursViewModel

internal suspend fun workingHoursFlowCollector(model: WorkingHoursViewModel) {
    collectWith(((model.profileRepository as AccountSetupManager).buildProfileQuery()), WorkweekUpdater(model, null))
}
