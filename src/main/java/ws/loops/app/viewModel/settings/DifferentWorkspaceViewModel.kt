package ws.loops.app.viewModel.settings

import analytics.AnalyticsEvent
import metrics.MetricsProvider
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.account.SignOutCoroutine
import app.auth.DispatcherProvider
import app.di.LoggedInComponentManager
import javax.inject.Provider
import app.channel.ErrorMessage
import app.channel.sync.Connection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.signin.AuthProvider as AuthProviderFactory
import app.model2.AuthProvider
import app.model2.Organization as PublicOrganization
import app.navigation2.NavigationManager
import app.navigation.DifferentWorkspaceScreen
import app.theme.AuthManager

/**
 * ViewModel for the DifferentWorkspaceScreen.
 * Gets workspace name from arguments and handles user actions.
 */
@SuppressLint("StaticFieldLeak")
class DifferentWorkspaceViewModel(
    val context: Context,

    val navigator: NavigationManager,

    val identity: AuthManager,

    // Inject Dispatchers for coroutine context control
    val dispatcherProvider: DispatcherProvider,

    // Inject Analytics Provider
    val metricsProvider: MetricsProvider,

    val authProviderFactory: AuthProviderFactory,

    val storeFactory: Provider<Connection>,

    loggedInComponentManager: LoggedInComponentManager,

    // Inject SavedStateHandle to extract navigation arguments
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /** Name of the workspace retrieved from arguments. */
    val workspaceName: String

    /** Provider retrieved from arguments. */
    val workspaceId: AuthProvider

    /** Loading state for sign-out operations. */
    val isLoading: MutableStateFlow<Boolean>

    /** Error message state. */
    val errorMessage: MutableStateFlow<ErrorMessage?>

    /**
     * Organization of the current user, or null if it cannot be loaded.
     */
    val workspace: PublicOrganization?

    init {
        // Both fields are parsed from the same saved arguments. workspaceId holds the provider
        // argument.
        workspaceName = DifferentWorkspaceScreen.fromSavedState(savedStateHandle).email
        workspaceId = DifferentWorkspaceScreen.fromSavedState(savedStateHandle).authProviderType
        isLoading = MutableStateFlow(false)
        // A null value means there is no error to show.
        errorMessage = MutableStateFlow(null)

        // Failures map to null
        workspace = loggedInComponentManager.getOutboxProvider()
            .fetchActiveProfile()
            .getOrNull()
            ?.organization

        // Analytics: Track screen entry
        metricsProvider.reportMetric(AnalyticsEvent.DifferentWorkspaceScreenEntered, null)
    }

    /** Marks loading and signs out in the background */
    fun cancel() {
        // The click is reported before sign-out starts, so it is counted even if sign-out fails.
        metricsProvider.reportMetric(AnalyticsEvent.DifferentWorkspaceScreenCancelClicked, null)

        // Set on the calling thread before the launch, so the loading state is visible
        // immediately.
        isLoading.update { true }
        // Every call launches its own sign-out. isLoading is not checked before launching.
        viewModelScope.launch(dispatcherProvider.background) {
            SignOutCoroutine(this@DifferentWorkspaceViewModel).run()
        }
    }
}
