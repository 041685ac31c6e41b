package ws.loops.app.viewModel.settings

import metrics.MetricsProvider
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.theme.ThemeMode
import app.auth.DispatcherProvider
import app.di.LoggedInComponentManager
import app.settings.account.ApplyDarkLightTheme
import app.settings.account.ApplyThemeSelection
import flowstate.toStateFlow
import flowutil.launchScoped
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.media4.FileUtilsProvider
import app.model2.PublicUserProfile
import app.navigation2.NavigationManager
import app.media2.PhoneNumberChecker
import app.theme.AuthManager
import app.theme.UserPreferencesRepository
import ws.loops.common.network.FileEndpoint

/**
 * ViewModel for the Settings screen, managing user profile data and theme settings.
 */
@SuppressLint("StaticFieldLeak")
class SettingsViewModel(
    private val context: Context,
    private val phoneNumberFormatter: PhoneNumberChecker,
    private val navigator: NavigationManager,
    private val dispatcherProvider: DispatcherProvider,
    private val identity: AuthManager,
    private val metricsProvider: MetricsProvider,
    // Handles user preferences
    val dataStore: UserPreferencesRepository,
    private val fileEndpoint: FileEndpoint,
    private val fileUtilsProvider: FileUtilsProvider,
    loggedInComponentManager: LoggedInComponentManager
) : ViewModel() {
    // -----------------------------------------------------
    // PROFILE STATE
    // -----------------------------------------------------
    private val userProfile: MutableStateFlow<PublicUserProfile?>
    /** Current user profile, starting with the locally available one. */
    val workspaceName: StateFlow<PublicUserProfile?>
    /** Theme mode setting. */
    val locale: StateFlow<ThemeMode?>
    /** Tracks whether sign-out is currently processing. */
    private val isSigningOut: MutableStateFlow<Boolean>
    /** Text derived from the current user profile. */
    val searchQuery: StateFlow<String?>

    init {
        // Starts as null, meaning no profile is held yet.
        this.userProfile = MutableStateFlow(null)

        val repositoryLogged = loggedInComponentManager.getOutboxProvider()

        // Starts from the locally available user, which is null on failure, so the first frame
        // does not wait for observeCurrentUser.
        workspaceName = repositoryLogged.observeActiveProfile()
            .toStateFlow(
                scope = viewModelScope,
                initialValue = repositoryLogged.fetchActiveProfile()
                    .getOrNull()
            )

        // Shows ThemeMode.System until the data store emits a value.
        locale = dataStore.observeThemeMode()
            .toStateFlow(
                scope = viewModelScope,
                initialValue = ThemeMode.System
            )
        // Starts as false because no sign-out is in progress when the screen opens.
        isSigningOut = MutableStateFlow(false)

        // A null profile and a null name both yield "". For example, a profile named "Ana" yields
        // "Ana".
        searchQuery = workspaceName.launchScoped { profile -> profile?.name ?: "" }
            .toStateFlow(
                scope = viewModelScope,
                initialValue = ""
            )
    }

    /** The dark-mode switch: stores Dark or Light, which the app applies at its next start. */
    fun setDarkMode(isDarkTheme: Boolean) {
        viewModelScope.launch(dispatcherProvider.io) { ApplyDarkLightTheme(this@SettingsViewModel, isDarkTheme)() }
    }

    /** The system-theme switch: on stores System; off keeps the dark mode stored until now. */
    fun setUseSystemSettings(isSystemTheme: Boolean) {
        viewModelScope.launch(dispatcherProvider.io) {
            ApplyThemeSelection(this@SettingsViewModel, isSystemTheme, dataStore.observeThemeMode().first() == ThemeMode.Dark)()
        }
    }
}
