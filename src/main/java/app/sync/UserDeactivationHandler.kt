/*
 * Records whether the user is deactivated; clearing the flag is written every time, while a new
 * deactivation is stored once, reported as a UserDisabled metric and sent to the profile endpoint.
 */
package app.sync

import analytics.AnalyticsEvent
import logging2.AppLogger

class UserDeactivationHandler(
    private val userDeactivationProvider: UserDeactivationProvider
) {
    suspend fun handle(isDeactivated: Boolean) {
        if (!isDeactivated) {
            AppLogger.info("User deactivated flag cleared")
            // Clearing sends no metric or endpoint call.
            userDeactivationProvider.dataStore.setUserDeactivated(false)
            return
        }
        AppLogger.info("User deactivated")
        // A user already marked deactivated is not marked or reported again.
        if (userDeactivationProvider.dataStore.isUserDeactivated()) {
            return
        }
        userDeactivationProvider.dataStore.setUserDeactivated(true)
        userDeactivationProvider.metricsProvider.reportMetric(
            AnalyticsEvent.UserDisabled, null
        )
        val disableResult =
            userDeactivationProvider.profileEndpoint.notifyUserDisabled()
        // A failed notification is only logged; since the flag is already set, later calls return
        // early and do not retry it.
        if (disableResult.isFailure) {
            AppLogger.warnWithThrowable("failed to notify disabled user", disableResult.exceptionOrNull())
        }
    }
}
