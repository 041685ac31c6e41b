/*
 * Reports the goodbye-screen metric, marks logout as in progress and launches GoodbyeLogoutAction
 * on the IO dispatcher, all during construction, so entering the screen alone starts the logout.
 * The action gets this view model, the context and the logged-in component manager, and the
 * identity, metrics and deactivation providers are internal fields so that code in the same module
 * can reach them through it.
 */
package ws.loops.app.viewModel.goodbye

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsEvent
import app.analytics2.MetricsProvider
import app.auth.DispatcherProvider
import app.coroutines.ViewModelBase
import app.di.LoggedInComponentManager
import app.goodbye.GoodbyeLogoutAction
import app.navigation.GoodbyeDestination
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import app.sync.UserDeactivationProvider
import app.theme.AuthManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GoodbyeViewModel(
    context: Context,
    identity: AuthManager,
    dispatcherProvider: DispatcherProvider,
    metricsProvider: MetricsProvider,
    userDeactivationProvider: UserDeactivationProvider,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    savedStateHandle: SavedStateHandle,
    loggedInComponentManager: LoggedInComponentManager
) : ViewModelBase(context, activityProvider, navigator) {
    internal val identity: AuthManager = identity
    internal val metricsProvider: MetricsProvider = metricsProvider
    internal val userDeactivationProvider: UserDeactivationProvider = userDeactivationProvider

    /**
     * Read once from the navigation arguments in the saved state, so it stays fixed for the life
     * of this view model.
     */
    val isFromOnboarding = GoodbyeDestination.fromSavedStateHandle(savedStateHandle).fromOnboarding

    private val _errorFlow = MutableStateFlow<String?>(null)
    internal val _isLoggingOut = MutableStateFlow(false)
    val userProfileState = MutableStateFlow<app.model2.PublicUserProfile?>(null)

    init {
        metricsProvider.reportMetric(AnalyticsEvent.GoodbyeScreenEntered, null)
        // Set before the job is launched, so anything observing the flag sees true from the first
        // frame.
        _isLoggingOut.update { true }

        // Launched in viewModelScope, so the logout job is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch(
            dispatcherProvider.io,
            block = GoodbyeLogoutAction(this, context, loggedInComponentManager)
        )
    }
}
