/*
 * Reports entry to the sync screen and starts one of two background sync paths, chosen by the
 * isCustom navigation argument. reconnectSsoAccount reconnects an SSO account that is not
 * connected, using the signed-in user's profile email. A reconnect failure surfaces in one of two
 * ways: an InvalidSyncStateException becomes a dialog in syncError, and any other error goes to
 * metrics.
 */
package ws.loops.app.viewModel

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.MetricsProvider
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.signin.AuthProvider as AuthProviderFactory
import dialogs.DialogState
import app.auth.DispatcherProvider
import app.ui.ChannelUiHelpers
import kotlinx.coroutines.launch
import app.theme.AuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import app.model2.PublicUserProfile
import app.navigation.args.SyncOnlyArgs
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import app.sync.InvalidSyncStateException
import app.sync.ProfileRepository
import app.sync.SsoReconnector
import app.sync.UserDeactivationProvider
import app.di.LoggedInComponentManager
import app.channel.sync.Connection
import app.coroutines.BaseActivityViewModel
import app.coroutines.SyncDatabaseConnector
import app.coroutines.SyncRetryContinuation

/**
 * The profile repository is reached through the lazy selfProfile, so it is only created the first
 * time reconnectSsoAccount runs.
 */
class SyncViewModel(
  context: Context,
  activityProvider: ActivityProvider,
  navigator: NavigationManager,
  val identity: AuthManager,
  savedStateHandle: SavedStateHandle,
  val storeFactory: Connection,
  val dispatcherProvider: DispatcherProvider,
  val metricsProvider: MetricsProvider,
  val authProviderFactory: AuthProviderFactory,
  loggedInComponentManager: LoggedInComponentManager,
  val ssoConnectionProvider: SsoReconnector,
  val userDeactivationProvider: UserDeactivationProvider,
) : BaseActivityViewModel(context, activityProvider, navigator) {
  val isSyncing = MutableStateFlow(false)
  /**
   * A non-null value is a dialog to show. Its confirm action sets the value back to null, which
   * closes the dialog.
   */
  val syncError = MutableStateFlow<DialogState?>(null)
  val selfProfile: Lazy<Any?> = lazy { loggedInComponentManager.userProfileRepository() }

  init {
    val args = ChannelUiHelpers.readArgs(SyncOnlyArgs::class.java, savedStateHandle)
    val isCustom = args.isCustom
    // The flag is sent as its string form, "true" or "false", under AnalyticsParam.Custom.
    metricsProvider.reportMetric(AnalyticsEvent.SyncScreenEntered, mapOf(AnalyticsParam.Custom to isCustom.toString()))

    // Both branches run on the IO dispatcher inside viewModelScope, so the work is cancelled when
    // the view model is cleared.
    if (isCustom) {
      viewModelScope.launch(Dispatchers.IO) { SyncRetryContinuation(this@SyncViewModel, 5) }
    } else {
      viewModelScope.launch(Dispatchers.IO) { SyncDatabaseConnector(this@SyncViewModel).connect() }
    }
  }

  /**
   * runCatching turns any thrown exception into a failed Result. A reconnect that fails is handled
   * inside the block and not rethrown, so the Result still reports success in that case.
   */
  suspend fun reconnectSsoAccount(): Result<Unit> =
    runCatching {
      // A failed profile load is logged and reported but does not stop the reconnect. The
      // reconnect then runs with a null email.
      val profileResult = (selfProfile.value as ProfileRepository).fetchActiveProfile()
      val profileError = profileResult.exceptionOrNull()
      val localSelfProfile: PublicUserProfile? =
        if (profileError != null) {
          AppLogger.error("failed to get self profile", profileError)
          metricsProvider.reportError(AnalyticsEvent.SyncError, "failed to get self profile")
          null
        } else {
          profileResult.getOrNull()
        }

      val auth = authProviderFactory.currentAccount

      // Only SSO providers that are not connected need a reconnect.
      if (!auth.isSso() || auth.isConnected()) return@runCatching

      AppLogger.info("auth provider is ${auth.type}, trying to reconnect")
      // The email is optional here: it is passed as null when no profile was loaded.
      val connectResult = ssoConnectionProvider.reconnect(auth.type, localSelfProfile?.email)
      val connectError = connectResult.exceptionOrNull()
      if (connectError != null) {
        AppLogger.error("failed to connect sso account", connectError)
        if (connectError is InvalidSyncStateException) {
          // The message is formatted with the profile email. When no profile was loaded, an empty
          // string takes its place.
          syncError.update {
            val title = this@SyncViewModel.context.getString(2131886516)
            val message = this@SyncViewModel.getFormattedString(2131887345, localSelfProfile?.email ?: "")
            DialogState(title, message, onConfirm = { syncError.update { null } })
          }
        } else {
          metricsProvider.reportError(AnalyticsEvent.SyncError, "failed to connect sso account")
        }
      }
    }
}
