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
        // When the code of conduct was accepted, the flag is not set and nothing is reported.
        if (userDeactivationProvider.dataStore.getOnboardingCodeOfConductAccepted()) {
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
