package app.sync

import app.auth.DispatcherProvider
import app.metrics.MetricsProvider
import app.theme.UserPreferencesRepository
import app.ui.util2.createCoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.common.network.ProfileEndpoint

class UserDeactivationProvider(
    private val dataStore: UserPreferencesRepository,
    private val metricsProvider: MetricsProvider,
    private val profileEndpoint: ProfileEndpoint,
    dispatcherProvider: DispatcherProvider
) {
    /**
     * Starts false, and nothing here ever sets it back after markDeactivated sets it to true.
     */
    val deactivatedState = MutableStateFlow(false)

    init {
        val scope = createCoroutineScope(dispatcherProvider.io)
        AppLogger.debug("UserDeactivationProvider init")
        // The collection runs in a scope created here on the io dispatcher.
        scope.launchWithDefaults { initCollection() }
    }

    fun markDeactivated() {
        AppLogger.debug("notify user deactivated")
        deactivatedState.update { true }
    }
}
