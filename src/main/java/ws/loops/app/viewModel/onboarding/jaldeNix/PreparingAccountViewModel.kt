/*
 * Prepares the account as an onboarding step. On construction it reports its entry and writes
 * completion-metrics and onboarding-version preferences. It then launches four background
 * coroutines that each receive this ViewModel: a readiness observer, an organization loader, a
 * data-sync waiter and account creation. They share state through the public flows and lists
 * declared here. awaitReady lets a caller suspend until the task collector sends its first value.
 */
package ws.loops.app.viewModel.onboarding.jaldeNix

import androidx.lifecycle.viewModelScope
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import components.ButtonBar
import app.theme.AuthManager
import app.theme.LocalDataStore
import app.theme.UserPreferencesRepository
import app.di.LoggedInComponentManager
import app.signin.AuthProviderSelector
import app.channel.UIContact
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import jaldenix.PreparingAccountAwaitDataSync
import jaldenix.PreparingAccountCreateAccount
import jaldenix.PreparingAccountOrganizationLoader
import jaldenix.PreparingAccountCollectTasks
import jaldenix.PreparingAccountReadinessObserver
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.util2.TextUtils2

class PreparingAccountViewModel(
    val identity: AuthManager,
    val dispatcherProvider: DispatcherProvider,
    val metricsProvider: MetricsProvider,
    usageProvider: OnboardingListener,
    val preferences: LocalDataStore,
    val dataStore: UserPreferencesRepository,
    val authProviderFactory: Lazy<AuthProviderSelector>,
    val loggedInComponentManager: Lazy<LoggedInComponentManager>,
    interfaceProvider: OnboardingDependencies,
) : OnboardingBaseViewModel(interfaceProvider) {

    val storedOnboardingState = ButtonBar.toStateFlow(
        dataStore.observeOnboardingState(),
        viewModelScope,
        null
    )

    /**
     * All six result holders are typed Any? and start null, and accountResult feeds screenState
     * below.
     */
    val accountResult = MutableStateFlow<Any?>(null)
    val organizationResult = MutableStateFlow<Any?>(null)
    val workspaceResult = MutableStateFlow<Any?>(null)
    val profileResult = MutableStateFlow<Any?>(null)
    val syncResult = MutableStateFlow<Any?>(null)
    val setupResult = MutableStateFlow<Any?>(null)
    /**
     * Read once at construction, and false when the key was never written.
     */
    val isNewWorkspace = preferences.sharedPreferences.getBoolean("onboarding_is_new_workspace", false)
    /**
     * Null when the auth manager returns no name. It is computed once, so later name changes are
     * not seen.
     */
    val displayName = identity.getDisplayName()?.let { TextUtils2.reverseRtlWords(it) }
    val isPreparationDone = MutableStateFlow(false)
    val isSyncDone = MutableStateFlow(false)
    
    val pendingTasks = ArrayList<Any?>()

    /** The signed-in account's favorite contacts, offered on the invite step. */
    val favorites = ArrayList<UIContact>()

    /** The readiness observer's inputs: the screen's loading, the created account, the invites. */
    val isLoadingAccount = MutableStateFlow(false)
    val isCreatingAccount = MutableStateFlow(false)
    val hasInvites = MutableStateFlow<Boolean?>(null)

    /** The inviting organization and inviter, as the validation answer stored them. */
    val isInviterValid = MutableStateFlow(false)
    val organizationName = MutableStateFlow<String?>(null)
    val organizationLogoUrl = MutableStateFlow<String?>(null)
    val profilePhotoPath = MutableStateFlow<String?>(null)
    val inviterName = MutableStateFlow<String?>(null)
    val inviterProfileImageUrl = MutableStateFlow<String?>(null)
    
    /**
     * Pairs the latest account result with the stored onboarding state. Once both have a value, a
     * change to either emits a new Pair.
     */
    val screenState = ButtonBar.toStateFlow(
        combine(accountResult, storedOnboardingState, ::Pair),
        viewModelScope,
        null
    )

    companion object {
        @JvmStatic
        suspend fun awaitReady(viewModel: PreparingAccountViewModel): Result<Boolean> {
            // runCatching turns any exception from collection into a failed Result instead of
            // throwing to the caller.
            return runCatching {
                // first() takes the first value sent and cancels the callbackFlow. If the channel
                // closes with none sent, first() throws NoSuchElementException, which becomes a
                // failure.
                callbackFlow { PreparingAccountCollectTasks(viewModel)(this) }.first()
            }
        }
    }

    init {
        viewModelScope.launch(
            Dispatchers.Default,
            block = { PreparingAccountReadinessObserver(this@PreparingAccountViewModel)(this) }
        )

        viewModelScope.launch(
            Dispatchers.Default,
            block = { PreparingAccountOrganizationLoader(this@PreparingAccountViewModel)() }
        )

        metricsProvider.reportMetric(
            AnalyticsEvent.OnboardingJaldeNixScreenEntered,
            null
        )
        usageProvider.onStepShown(AnalyticsEvent.OnboardingJaldeNixScreenEntered)
        // Written before any coroutine result arrives, so completion metrics are enabled as soon
        // as this step is constructed.
        preferences.setOnboardingSendCompletionMetrics(true)
        
        // A failing preferences write is only logged, so it does not abort construction of the
        // ViewModel.
        runCatching {
            val editor = preferences.sharedPreferences.edit()
            editor.putInt("onboarding_version", 245)
            editor.commit()
            editor.apply()
        }.onFailure {
            AppLogger.error("Failed to set onboarding version", it)
        }

        viewModelScope.launch(
            Dispatchers.Default,
            block = { PreparingAccountAwaitDataSync(this@PreparingAccountViewModel)() }
        )

        // isLoading comes from the base class and is raised just before account creation launches,
        // so loading shows from the start.
        isLoading.update { true }

        // Only account creation runs on Dispatchers.IO, and it also receives the launched
        // CoroutineScope.
        viewModelScope.launch(
            Dispatchers.IO,
            block = { PreparingAccountCreateAccount(this@PreparingAccountViewModel)(this) }
        )
    }
}
