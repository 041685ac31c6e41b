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
import app.channel.ErrorMessage
import app.settings.account.ReportIssueSubmit
import app.settings.account.SettingsLogout
import app.settings.model.UiTheme
import analytics.AnalyticsEvent
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.navigation2.NavigationManager
import app.navigation.LibrariesScreen
import app.media2.PhoneNumberChecker
import app.theme.AuthManager
import app.theme.UserPreferencesRepository
import ws.loops.common.network.FileEndpoint

/**
 * ViewModel for the Settings screen, managing user profile data and theme settings.
 */
@SuppressLint("StaticFieldLeak")
class SettingsViewModel(
    val context: Context,
    private val phoneNumberFormatter: PhoneNumberChecker,
    val navigator: NavigationManager,
    private val dispatcherProvider: DispatcherProvider,
    val identity: AuthManager,
    val metricsProvider: MetricsProvider,
    // Handles user preferences
    val dataStore: UserPreferencesRepository,
    val fileEndpoint: FileEndpoint,
    val fileUtilsProvider: FileUtilsProvider,
    loggedInComponentManager: LoggedInComponentManager
) : ViewModel() {
    // -----------------------------------------------------
    // PROFILE STATE
    // -----------------------------------------------------
    val userProfile: MutableStateFlow<ErrorMessage?>
    /** Current user profile, starting with the locally available one. */
    val workspaceName: StateFlow<PublicUserProfile?>
    /** Theme mode setting. */
    val locale: StateFlow<ThemeMode>
    /** Tracks whether sign-out is currently processing. */
    val isSigningOut: MutableStateFlow<Boolean>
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

    // The screen's state under the names it reads: the profile, the theme, the error dialog and the sign-out's progress.
    val accountDetails: StateFlow<PublicUserProfile?> get() = workspaceName
    val currentUiTheme: StateFlow<UiTheme> get() = locale
    val settingsErrorMessage: StateFlow<ErrorMessage?> get() = userProfile
    val isLoggingOut: MutableStateFlow<Boolean> get() = isSigningOut

    /** The profile's phone number in the international form (as typed when it does not parse), "" without one. */
    val phoneNumber: StateFlow<String> = workspaceName
        .launchScoped { profile -> profile?.phoneNumber?.let { phoneNumberFormatter.formatInternational(it) ?: it } ?: "" }
        .toStateFlow(scope = viewModelScope, initialValue = "")

    /** Signs out (SettingsLogout); isLoggingOut is raised before the launch, and the logout runs on IO. */
    fun launchLogout() {
        metricsProvider.reportMetric(AnalyticsEvent.LogoutClicked, null)
        isLoggingOut.value = true
        viewModelScope.launch(dispatcherProvider.io) { SettingsLogout(this@SettingsViewModel)() }
    }

    /** Opens the system's settings screen for [action], on this app's page where the action has one. */
    fun openSettingsScreen(activity: Activity, action: String) {
        val intent = Intent(action)
        when (action) {
            Settings.ACTION_APP_NOTIFICATION_SETTINGS -> intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS -> intent.data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }

    /** Opens the open-source libraries screen, as SettingsOssLibrariesRef does. */
    fun showOssLibraries() = navigator.navigate(LibrariesScreen)

    /** Sends the issue's description with the app's logs (ReportIssueSubmit). */
    fun reportIssue(activity: Activity, issue: String) {
        metricsProvider.reportMetric(AnalyticsEvent.ReportAnIssueClicked, null)
        viewModelScope.launch(dispatcherProvider.io) { ReportIssueSubmit(this@SettingsViewModel, issue, activity)() }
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
