package app.sync

import analytics2.AnalyticsEvent
import analytics2.AnalyticsTracker
import logging2.AppLogger

class UserDeactivationHandler(
    private val userDeactivationProvider: UserDeactivationProvider
) {
    suspend fun handle(isDeactivated: Boolean) {
        if (!isDeactivated) {
            AppLogger.instance.info("User deactivated flag cleared")
            userDeactivationProvider.dataStore.setUserDeactivated(false)
            return
        }
        AppLogger.instance.info("User deactivated")
        // A user already marked deactivated is not marked or reported again.
        if (userDeactivationProvider.dataStore.isUserDeactivated()) {
            return
        }
        userDeactivationProvider.dataStore.setUserDeactivated(true)
        (userDeactivationProvider.metricsProvider as AnalyticsTracker).reportMetric(
            AnalyticsEvent.UserDisabled, null
        )
        val disableResult =
            userDeactivationProvider.profileEndpoint.notifyUserDisabled()
        // A failed notification is only logged. The flag and metric stay recorded.
        if (disableResult.isFailure) {
            AppLogger.instance.warn("failed to notify disabled user", disableResult.exceptionOrNull())
        }
    }
}
