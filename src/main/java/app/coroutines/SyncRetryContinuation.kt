/*
 * Opens the store factory and navigates to the bottom bar, retrying on failure. A failed attempt
 * is reported to metrics. A Realm error mentioning a disabled user marks the account deactivated
 * and goes to the goodbye screen. Otherwise, with no retries left it logs out and goes to the
 * phone screen; if retries remain, it waits one second and launches itself again with one fewer
 * retry.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import io.realm.kotlin.exceptions.RealmException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging2.AppLogger
import app.navigation.BottomBarRoute
import app.navigation.GoodbyeDestination
import app.navigation.PhoneScreenDestination
import analytics.AnalyticsEvent
import ws.loops.app.viewModel.SyncViewModel

suspend fun SyncRetryContinuation(viewModel: SyncViewModel, maxRetries: Int) {
    val exception = runCatching {
        // A failure from sendRaw is only logged, so opening still proceeds.
        viewModel.storeFactory.sendRaw(null, true).exceptionOrNull()?.let {
            AppLogger.error("failed to close store factory", it)
        }
        viewModel.storeFactory.awaitState(true).getOrThrow()
        viewModel.navigator.navigate(BottomBarRoute, null)
    }.exceptionOrNull()

    if (exception == null) return

    viewModel.metricsProvider.reportError(AnalyticsEvent.SyncError, "failed to open store factory")

    if (exception is RealmException) {
        if (exception.message?.contains("user disabled", ignoreCase = true) == true) {
            AppLogger.warn("Realm account is disabled, navigating to goodbye screen", exception)
            viewModel.userDeactivationProvider.markDeactivated()
            viewModel.navigator.navigate(GoodbyeDestination.buildRoute(), null)
            return
        }
    }

    if (maxRetries <= 0) {
        AppLogger.error("failed to open store factory, retry count exceeded, logging out", exception)
        try {
            viewModel.identity.logout(viewModel.context, false).getOrThrow()
            viewModel.navigator.navigate(PhoneScreenDestination, null)
        } catch (e2: Throwable) {
            AppLogger.error("failed to logout", e2)
        }
        return
    }

    delay(1.seconds)
    AppLogger.warn("failed to open store factory, retrying sync", exception)
    // Relaunching in viewModelScope rather than recursing lets this call return. Each attempt
    // lowers maxRetries, so maxRetries 2 allows two relaunches before logout.
    viewModel.viewModelScope.launch(Dispatchers.Default) {
        SyncRetryContinuation(viewModel, maxRetries - 1)
    }
}
