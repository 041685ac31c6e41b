package app.auth

import analytics.AnalyticsEvent
import app.ui.util2.createCoroutineScope
import kotlinx.coroutines.CoroutineScope
import logging2.AppLogger
import metrics.MetricsProvider

class UserSession(dispatcherProvider: DispatcherProvider, val preferences: PreferenceStore, val metricsProvider: MetricsProvider, val usageProvider: OnboardingListener) {
    val scope: CoroutineScope = dispatcherProvider.default.createCoroutineScope()

    /**
     * AuthManager starts the session's presence (LoggedInComponentManager.presenceManager) at each session start. Nothing in
     * these sources says what presence sends or tracks, so starting it does nothing yet.
     */
    suspend fun start() {}

    /**
     * After a new todo: from onboarding version 238 on, a company creator's first todo of a day is reported
     * (AdminAddedTodo); the day is stored either way.
     */
    fun setLastCreatedTodoDay(onboardingVersion: Int, isCompanyCreator: Boolean) {
        if (!isCompanyCreator || onboardingVersion < 238) return
        // A missing key reads as 0, which is 1970-01-01, so the first call counts as a new day.
        val lastCreatedDay = java.time.LocalDate.ofEpochDay(preferences.prefs.getLong("last_created_todo_epoch_day", 0L))
        val now = DateUtils.localDateToday()
        if (lastCreatedDay.isBefore(now)) {
            metricsProvider.reportMetric(AnalyticsEvent.AdminAddedTodo, null)
            usageProvider.onEventEmitted(AdminAddedTodo.INSTANCE)
        }
        runCatching { preferences.prefs.edit().putLong("last_created_todo_epoch_day", now.toEpochDay()).apply() }
            .onFailure { AppLogger.logger.error("Failed to set last created todo epoch day", it) }
    }
}
