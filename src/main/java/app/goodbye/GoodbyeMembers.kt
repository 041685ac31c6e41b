package app.goodbye

import app.model2.PublicUserProfile
import app.sync.ProfileRepository
import app.sync.UserDeactivationProvider
import kotlinx.coroutines.flow.MutableStateFlow
import metrics.MetricsProvider
import ws.loops.app.viewModel.goodbye.GoodbyeViewModel

/** With the route's flag set, the logout deactivates the account at the backend first. */
val GoodbyeViewModel.isDeactivationAllowed: Boolean get() = isFromOnboarding

/** True from the view model's start until the logout has ended (done or failed). */
val GoodbyeViewModel.isLoading: MutableStateFlow<Boolean> get() = _isLoggingOut

val GoodbyeViewModel.analyticsTracker: MetricsProvider get() = metricsProvider

/** Ends the session. */
val GoodbyeViewModel.launchGoodbyeService: GoodbyeService get() = GoodbyeService(identity)

/** Deactivates the signed-in account at the backend (`profile/disabled`). A failed call throws. */
suspend fun UserDeactivationProvider.deactivateCurrentUserAsync() {
    profileEndpoint.notifyUserDisabled().getOrThrow()
}

/** The signed-in user's own profile as the session's store holds it (read before the logout clears it). */
fun ProfileRepository.waitForUserProfileUpload(): Result<PublicUserProfile> = fetchActiveProfile()

/** An error reported with its message (MetricsProvider.reportError), as the goodbye logout reports a failed logout. */
fun MetricsProvider.track(event: analytics.AnalyticsEvent, message: String) = reportError(event, message)
