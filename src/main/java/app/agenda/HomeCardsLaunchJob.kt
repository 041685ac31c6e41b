/*
 * Returns early when workingHoursHidden is set; otherwise collects the provider's deletedEvents
 * with an AttendeeStatus collector for this view model.
 */
package app.agenda

import app.ui.util2.collectWith
import provider.ActivityProviderImpl
import ws.loops.app.viewModel.home.HomeCardsViewModel

internal suspend fun HomeCardsViewModel.homeCardsLaunchJob() {
    if (workingHoursHidden.state.value) return
    (activityProvider as ActivityProviderImpl).deletedEvents.collectWith(AttendeeStatus(this))
}
