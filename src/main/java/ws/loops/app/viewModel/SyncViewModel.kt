package ws.loops.app.viewModel

import app.lambdas.onboarding.LambdaAction
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.MetricsProvider
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import authprovider.AuthProviderFactory
import dialogs.DialogState
import dispatch.DispatcherProvider
import app.ui.ChannelUiHelpers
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
import viewmodelbase.ProfileRepositoryInitializer
import app.coroutines.SyncContinuation
import app.coroutines.SyncRetryContinuation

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
  val syncError = MutableStateFlow<DialogState?>(null)
  /**
   * Resolved on the first reconnectSsoAccount call, not at construction; the initializer must
   * yield a ProfileRepository or the cast in reconnectSsoAccount fails.
   */
  val selfProfile: Lazy<Any?> = lazy(ProfileRepositoryInitializer(loggedInComponentManager, 0))

  init {
    val args = ChannelUiHelpers.readArgs(SyncOnlyArgs::class.java, savedStateHandle)
    val isCustom = args.isCustom
    metricsProvider.reportMetric(AnalyticsEvent.SyncScreenEntered, mapOf(AnalyticsParam.Custom to isCustom))

    // Both variants run on the IO dispatcher; the metric above is sent before either starts.
    if (isCustom) {
      ChannelUiHelpers.launch(viewModelScope, Dispatchers.IO, null, SyncRetryContinuation(this, 5, null), 2)
    } else {
      ChannelUiHelpers.launch(viewModelScope, Dispatchers.IO, null, SyncContinuation(this, null), 2)
    }
  }

  /**
   * Every exception in the block, including a failed cast of selfProfile, comes back as a failed
   * Result instead of being thrown.
   */
  suspend fun reconnectSsoAccount(): Result<Unit> =
    runCatching {
      val profileResult = (selfProfile.value as ProfileRepository).fetchActiveProfile()
      val profileError = profileResult.exceptionOrNull()
      // A profile failure is logged and reported but does not stop the reconnect; it proceeds with
      // a null login.
      val localSelfProfile: PublicUserProfile? =
        if (profileError != null) {
          AppLogger.error("failed to get self profile", profileError)
          metricsProvider.reportError(AnalyticsEvent.SyncError, "failed to get self profile")
          null
        } else {
          profileResult.getOrNull()
        }

      val auth = authProviderFactory.currentProvider()

      // Only SSO providers that are not connected need a reconnect.
      if (!auth.isSso() || auth.isConnected()) return@runCatching

      AppLogger.info("auth provider is ${auth.type}, trying to reconnect")
      val connectResult = ssoConnectionProvider.reconnect(auth.type, localSelfProfile?.login)
      val connectError = connectResult.exceptionOrNull()
      if (connectError != null) {
        AppLogger.error("failed to connect sso account", connectError)
        // Only InvalidSyncStateException raises a dialog; other connect failures are logged and
        // reported. Neither is rethrown, so the returned Result is still a success.
        if (connectError is InvalidSyncStateException) {
          // Replaces any dialog state already pending.
          syncError.update {
            val title = this@SyncViewModel.context.getString(2131886516)
            // Falls back to an empty login when the profile could not be loaded.
            val message = this@SyncViewModel.formatString(2131887345, localSelfProfile?.login ?: "")
            DialogState(title, message, onConfirm = LambdaAction(this@SyncViewModel, 12))
          }
        } else {
          metricsProvider.reportError(AnalyticsEvent.SyncError, "failed to connect sso account")
        }
      }
    }
}
