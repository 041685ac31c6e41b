package app.sync

import app.auth.DispatcherProvider
import app.theme.UserPreferencesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import metrics.MetricsProvider
import ws.loops.common.network.ProfileEndpoint

class UserDeactivationProvider(
    val dataStore: UserPreferencesRepository,
    val metricsProvider: MetricsProvider,
    val profileEndpoint: ProfileEndpoint,
    dispatcherProvider: DispatcherProvider
) {
    /**
     * Starts false, and nothing here ever sets it back after markDeactivated sets it to true.
     */
    val deactivatedState = MutableStateFlow(false)

    init {
        val scope = CoroutineScope(dispatcherProvider.io)
        AppLogger.debug("UserDeactivationProvider init")
        // The collection runs in a scope created here on the io dispatcher; each state that stays
        // for 500 ms goes to UserDeactivationHandler (DeactivationDebouncer).
        scope.launch { initCollection() }
    }

    fun markDeactivated() {
        AppLogger.debug("notify user deactivated")
        deactivatedState.update { true }
    }
}
