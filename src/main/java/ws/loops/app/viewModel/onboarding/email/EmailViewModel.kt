/*
 * Drives the email step of onboarding and of email replacement: it picks a sign-in path (typed
 * email, Google, Microsoft or SAML), runs the provider connection on a background coroutine, and
 * exposes the outcome as state flows that the screen observes. Control runs from the screen entry
 * points through connectWithProvider to connectAccount. From there it goes either to the
 * allowed-to-proceed check and onEmailVerified, or, in replacement mode, to replaceEmail. The
 * chosen address lives in SavedStateHandle under "emailSelectedEmail", and each write goes through
 * that key. Failures reset the loading flag and the selected provider, then show errorMessage or
 * the base's error dialog. The personal-email alert parks confirm and dismiss callbacks that
 * confirmEmail and dismissDialog each take once.
 */
package ws.loops.app.viewModel.onboarding.email

import app.theme.AuthManager
import app.theme.LocalDataStore
import app.theme.LoginState
import app.theme.UserPreferencesRepository
import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.navigation.args.DifferentWorkspaceArguments
import app.signin.AuthProvider as AuthProviderFactory
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.auth.OnboardingProfessionalEmailSelected
import app.navigation.EmailDestination
import destinations.GoodbyeScreenDestination as GoodbyeDestination
import destinations.SyncScreenDestination as SyncDestination
import app.di.LoggedInComponentManager
import emailflow.EmailState
import emailflow.ConnectEmailAction
import app.channel.ErrorMessage
import app.events.ScreenEvent
import app.navigation.PhoneScreenDestination
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import app.model2.AuthProvider
import navigation.navigateBackTo
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import app.sync.OrganizationRepository
import app.sync.RestrictionsLoader
import app.channel.sync.Connection
import ws.loops.app.R
import ws.loops.common.network.EmailEndpoint
import ws.loops.common.network.EmailStatusType
import ws.loops.common.network.InviteEndpoint
import ws.loops.common.network.OnboardingEndpoint

/**
 * restrictionsProvider, loggedInComponentManager and interfaceProvider are used only while
 * constructing: the first feeds restrictionsFlow, the second is bound into lazyUserSession, and
 * the third goes to the base class.
 */
class EmailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val identity: AuthManager,
    private val metricsProvider: MetricsProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val onboardingEndpoint: OnboardingEndpoint,
    private val inviteEndpoint: InviteEndpoint,
    private val dataStore: UserPreferencesRepository,
    private val storeFactory: Provider<Connection>,
    private val usageProvider: OnboardingListener,
    private val availableOrganizationsProvider: OrganizationRepository,
    val authProviderFactory: AuthProviderFactory,
    private val preferences: LocalDataStore,
    restrictionsProvider: RestrictionsLoader,
    loggedInComponentManager: LoggedInComponentManager,
    interfaceProvider: OnboardingDependencies
) : OnboardingBaseViewModel(interfaceProvider) {
    /**
     * Read once from the navigation arguments; it picks the starting step, every analytics event,
     * and whether a finished connection replaces the email or completes onboarding.
     */
    val isEmailReplacement = EmailDestination.fromSavedStateHandle(savedStateHandle).isEmailReplacementMode
    /**
     * May be null, in which case restoreSavedEmail leaves the field as it is.
     */
    private val initialEmail = EmailDestination.fromSavedStateHandle(savedStateHandle).ssoEmailHint
    /**
     * Backed by the saved-state key, so the screen sees every write made through
     * savedStateHandle["emailSelectedEmail"], and the value outlives process recreation; it
     * defaults to an empty string.
     */
    val selectedEmail: StateFlow<String> = savedStateHandle.getStateFlow("emailSelectedEmail", "")
    private val isLoading2: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * The override hands the base class this same MutableStateFlow, so the base and this class
     * toggle one loading flag.
     */
    override val isLoading: MutableStateFlow<Boolean>
        get() = isLoading2
    /** The base's loading flag, which this view model's own loading flag stands for. */
    private val isBusy get() = isLoading
    /**
     * The provider of the connection attempt in progress; null means none is pending, and every
     * failure or dismissal path sets it back to null.
     */
    val selectedConnectionType: MutableStateFlow<AuthProvider?> = MutableStateFlow(null)
    val isPersonalEmailAlertVisible: StateFlow<Boolean>
        get() = isPersonalEmailAlertVisible2
    private val isPersonalEmailAlertVisible2: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val onboardingStep: StateFlow<EmailState>
        get() = onboardingStep2
    /**
     * Replacement mode starts in its own state; init may still move onboarding to SamlLogin.
     */
    private val onboardingStep2 = MutableStateFlow(
        if (isEmailReplacement) EmailState.EmailReplacement
        else EmailState.Initial
    )
    val connectionError = MutableStateFlow<String?>(null)
    /**
     * Set only while the personal-email alert is shown; confirmEmail and dismissDialog clear both
     * slots before invoking, so each callback runs at most once.
     */
    var onConfirmCallback: (suspend () -> Unit)? = null
    var onDismissCallback: (suspend () -> Unit)? = null
    /**
     * The bound reference is called on first access to value, which replaceEmail makes; onboarding
     * paths never resolve it.
     */
    val lazyUserSession = lazy(loggedInComponentManager::userProfileRepository)
    val errorMessage = MutableStateFlow<String?>(null)
    val restrictionsFlow = restrictionsProvider.restrictionsState

    /**
     * In replacement mode only the entry metric is sent. Otherwise, a restriction that enforces
     * SSO jumps straight to SamlLogin and submits its email if one is given. Failing that, a
     * startSSOForType argument starts a path at once: SAML opens its email step, Google and
     * Microsoft connect, Email validates the saved address, and Zoom throws.
     */
    init {
        if (isEmailReplacement) {
            metricsProvider.reportMetric(AnalyticsEvent.EmailReplacementEmailScreenEntered, null)
        } else {
            metricsProvider.reportMetric(AnalyticsEvent.OnboardingEmailScreenEntered, null)
            usageProvider.onStepShown(AnalyticsEvent.OnboardingEmailScreenEntered)
            // Read once through value; later changes to the restrictions do not re-run this
            // choice.
            val restrictions = restrictionsFlow.value
            if (restrictions.shouldEnforceSSO) {
                val email = restrictions.ssoEmail
                onboardingStep2.update { EmailState.SamlLogin }
                if (email.isNotBlank()) {
                    submitSamlEmail(email)
                }
            } else {
                val type = EmailDestination.fromSavedStateHandle(savedStateHandle).startSSOForType
                if (type != null) {
                    when (type) {
                        AuthProvider.SAML -> restoreSavedEmail()
                        else -> onConnectionTypeSelected(type)
                    }
                }
            }
        }
    }

    /**
     * If the endpoint reports a personal address, the callbacks are stored and the alert raised,
     * and nothing else happens until the user answers. For a business address, the usage details
     * are flagged and onConfirm runs on this coroutine. Any throw, including one from onConfirm
     * itself, lands in the catch.
     */
    private suspend fun checkPersonalEmail(
        email: String,
        onConfirm: suspend () -> Unit,
        onDismiss: suspend () -> Unit
    ) {
        try {
            if (onboardingEndpoint.isPersonalEmail(email).getOrThrow().isPersonalEmail) {
                metricsProvider.reportMetric(AnalyticsEvent.OnboardingEmailIsWorkEmailAlertShown, null)
                onConfirmCallback = onConfirm
                onDismissCallback = onDismiss
                isPersonalEmailAlertVisible2.update { true }
            } else {
                usageProvider.onEventEmitted(OnboardingProfessionalEmailSelected.INSTANCE)
                metricsProvider.reportMetric(AnalyticsEvent.OnboardingProfessionalEmailSelected, null)
                // Read-modify-write through copy, so the other usage fields are kept.
                val details = dataStore.getCompanyOnboardingUsageDetailsOnce()
                dataStore.setCompanyOnboardingUsageDetails(details.copy(isBusinessEmail = true))
                onConfirm()
            }
        } catch (exc: Throwable) {
            AppLogger.error("Failed to check personal email", exc)
            errorMessage.update { getStringResource(R.string.sign_in_error_email_traffic) }
            selectedConnectionType.update { null }
            isLoading2.update { false }
        }
    }

    /**
     * Replacement and SAML skip the permission and allowed-to-proceed checks and go straight to
     * submitConnection, with SAML also marking the organisation as enterprise. Google and
     * Microsoft check permissions, then the allowed-to-proceed answer, then refresh the token
     * before submitting. Every failed Result becomes a throw through getOrThrow, so all failures
     * share the one catch.
     */
    suspend fun connectAccount(
        type: AuthProvider,
        email: String?
    ) {
        // Obtained outside the try, so the catch can call syncCalendars on it; an exception from
        // signInWith itself is not handled here.
        val accountService = authProviderFactory.signInWith(type)
        try {
            if (isEmailReplacement) {
                metricsProvider.reportMetric(AnalyticsEvent.EmailReplacementEmailSSOConnectCompleted, null)
                submitConnection(type, email).getOrThrow()
            } else if (type == AuthProvider.SAML) {
                metricsProvider.reportMetric(AnalyticsEvent.OnboardingEmailSAMLConnectCompleted, null)
                dataStore.setIsEnterpriseOrganization(true)
                submitConnection(type, email).getOrThrow()
            } else {
                accountService.checkPermissions(true).getOrThrow()
                // A failed check, such as an endpoint error, throws here and ends in the catch
                // with the generic dialog. A false answer means checkUserAllowedToProceed has
                // already set the screen flags, so only syncCalendars(true) runs.
                if (checkUserAllowedToProceed().getOrThrow()) {
                    accountService.refreshToken(true).getOrThrow()

                    when (type) {
                        AuthProvider.Google -> metricsProvider.reportMetric(AnalyticsEvent.OnboardingEmailGoogleConnectCompleted, null)
                        AuthProvider.Microsoft -> metricsProvider.reportMetric(AnalyticsEvent.OnboardingEmailMicrosoftConnectCompleted, null)
                        else -> metricsProvider.reportMetric(AnalyticsEvent.OnboardingEmailSSOConnectCompleted, null)
                    }
                    submitConnection(type, email).getOrThrow()
                } else {
                    AppLogger.warn("User not allowed to proceed, signing out")
                    // A failure of syncCalendars is only logged; the screen state set by the check
                    // stays as it is.
                    accountService.syncCalendars(true).onFailure {
                        AppLogger.error("Failed to sign out from $type", it)
                    }
                }
            }
        } catch (exc: Throwable) {
            // The catch undoes the provider session, reports errorEvent, shows the generic dialog
            // and clears loading and the selection. This also covers failures thrown from
            // submitConnection after the checks passed.
            accountService.syncCalendars(true).onFailure {
                AppLogger.error("Failed to sign out from $type", it)
            }
            metricsProvider.reportError(errorEvent, "Failed to connect for $type")
            AppLogger.error("Failed to connect for $type", exc)
            showErrorDialog(
                getStringResource(R.string.email_oops_something_went_wrong),
                getStringResource(R.string.email_failed_to_connect_to_provider)
            )
            isLoading2.update { false }
            selectedConnectionType.update { null }
        }
    }

    /**
     * Clears the stored address and the pending state. Only replacement mode also navigates back
     * to "bottom_bar_screen".
     */
    suspend fun clearConnection(type: AuthProvider) {
        val accountService = authProviderFactory.signInWith(type)
        accountService.syncCalendars(true).onFailure {
            AppLogger.error("Failed to sign out from $type", it)
        }
        savedStateHandle["emailSelectedEmail"] = ""
        isLoading2.update { false }
        selectedConnectionType.update { null }
        if (isEmailReplacement) {
            navigator.navigateBackTo("bottom_bar_screen")
        }
    }

    private fun isValidEmail(email: String): Boolean {
        // Patterns.EMAIL_ADDRESS must match the whole string, so leading or trailing spaces fail;
        // callers trim before calling.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun submitSamlEmail(email: String) {
        metricsProvider.reportMetric(AnalyticsEvent.OnboardingSamlSsoEmailFill, null)
        selectedConnectionType.update { AuthProvider.SAML }
        errorMessage.update { null }
        val trimmedEmail = email.trim()
        if (!isValidEmail(trimmedEmail)) {
            selectedConnectionType.update { null }
            metricsProvider.reportError(errorEvent, "invalid email address: $trimmedEmail")
            errorMessage.update { getStringResource(R.string.email_invalid_email_address) }
            return
        }

        connectWithProvider(trimmedEmail, AuthProvider.SAML)
    }
    /**
     * No network call is made here; it only shows the SAML step, pre-fills the SSO hint when one
     * exists, and clears loading.
     */
    fun restoreSavedEmail() {
        onboardingStep2.update { EmailState.SamlLogin }
        initialEmail?.let {
            savedStateHandle["emailSelectedEmail"] = it
        }
        isLoading2.update { false }
    }

    fun connectWithProvider(email: String?, type: AuthProvider) {
        // Zoom and Email throw before any state changes. A typed email therefore has to go through
        // onConnectionTypeSelected, never through this method.
        val event = if (isEmailReplacement) {
            when (type) {
                AuthProvider.Google -> AnalyticsEvent.EmailReplacementEmailGoogleSSOConnectClicked
                AuthProvider.Microsoft -> AnalyticsEvent.EmailReplacementEmailMicrosoftSSOConnectClicked
                AuthProvider.SAML -> AnalyticsEvent.EmailReplacementSAMLConnectClicked
                AuthProvider.Zoom, AuthProvider.Email -> throw IllegalArgumentException("type $type is unexpected")
            }
        } else {
            when (type) {
                AuthProvider.Google -> AnalyticsEvent.OnboardingEmailGoogleConnectClicked
                AuthProvider.Microsoft -> AnalyticsEvent.OnboardingEmailMicrosoftConnectClicked
                AuthProvider.SAML -> AnalyticsEvent.OnboardingEmailSAMLConnectClicked
                AuthProvider.Zoom, AuthProvider.Email -> throw IllegalArgumentException("type $type is unexpected")
            }
        }

        metricsProvider.reportMetric(event, null)
        // These updates happen synchronously, before the launch, so the screen is already loading
        // when connectAccount starts on the io dispatcher.
        selectedConnectionType.update { type }
        errorMessage.update { null }
        isLoading2.update { true }
        viewModelScope.launch(dispatcherProvider.io) {
            connectAccount(type, email)
        }
    }

    /**
     * Google and Microsoft connect without an address, SAML and Zoom throw, and Email validates
     * the saved address and then asks whether it is personal.
     */
    fun onConnectionTypeSelected(type: AuthProvider) {
        when (type) {
            AuthProvider.Google, AuthProvider.Microsoft -> {
                connectWithProvider(null, type)
            }
            AuthProvider.SAML, AuthProvider.Zoom -> {
                throw IllegalArgumentException("SAML/Zoom is not supported")
            }
            AuthProvider.Email -> {
                val event = if (isEmailReplacement) {
                    AnalyticsEvent.EmailReplacementEmailAutoFill
                } else {
                    AnalyticsEvent.OnboardingEmailAutoFill
                }

                metricsProvider.reportMetric(event, null)

                selectedConnectionType.update { AuthProvider.Email }
                errorMessage.update { null }

                // The saved value keeps whatever spacing was typed; only this local copy is
                // trimmed before validation and use.
                val email = selectedEmail.value.trim()
                if (!isValidEmail(email)) {
                    selectedConnectionType.update { null }
                    metricsProvider.reportError(errorEvent, "invalid email address: $email")
                    errorMessage.update { getStringResource(R.string.email_invalid_email_address) }
                    return
                }

                // ConnectEmailAction is the continuation: checkPersonalEmail runs it at once for a
                // business address, and confirmEmail runs it later for a confirmed personal one.
                // Loading is not raised on this path.
                viewModelScope.launch(dispatcherProvider.io) {
                    checkPersonalEmail(
                        email,
                        onConfirm = ConnectEmailAction(viewModelScope, this@EmailViewModel, email),
                        onDismiss = { selectedConnectionType.update { null } }
                    )
                }
            }
        }
    }

    private suspend fun replaceEmail(
        type: AuthProvider,
        email: String?
    ): Result<Unit> = runCatching {
        // deleteEvent(current, new) decides the branch. True sends the user to the
        // different-workspace screen with the new address. False deactivates the connection store
        // and continues the replacement with the provider response.
        val accountService = authProviderFactory.signInWith(type)
        // The first resolution of lazyUserSession happens here. A profile fetch failure throws and
        // becomes this method's failed Result through runCatching.
        val currentEmail = lazyUserSession.value.fetchActiveProfile().getOrThrow().email
        val result = accountService.deleteEvent(currentEmail, email)

        if (!result) {
            storeFactory.get().setActive(false)
            val currentAccountService = authProviderFactory.getCurrentAccount()
            // The cast expects an EmailReplaceResponse; a different response type throws
            // ClassCastException, which runCatching turns into a failure.
            val response = accountService.createMeeting(email, null).getOrThrow() as EmailEndpoint.EmailReplaceResponse
            // Sign out of the previously used provider when the new one differs
            if (currentAccountService.hasScope() && currentAccountService.type != accountService.type) {
                currentAccountService.syncCalendars(true).onFailure {
                    AppLogger.error("failed to sign out from ${currentAccountService.type}", it)
                }
            }
            // An archived status leads to the goodbye screen. Otherwise an empty token reactivates
            // the store and goes back to the bottom bar. A non-empty token first re-logs in with
            // it, then reactivates and opens the sync screen.
            if (response.emailStatus == EmailStatusType.Archived) {
                metricsProvider.reportMetric(AnalyticsEvent.EmailReplacementEmailSSOChangedToArchived, null)
                navigator.navigate(GoodbyeDestination.buildRoute(), null)
            } else {
                val token = response.token
                if (token.isEmpty()) {
                    storeFactory.get().setActive(true)
                    metricsProvider.reportMetric(AnalyticsEvent.EmailReplacementEmailSSOConnectCompleted, null)
                    navigator.navigateBackTo("bottom_bar_screen")
                } else if (token.isNotEmpty()) {
                    identity.reloginAfterEmailChange(context, token).getOrThrow()
                    storeFactory.get().setActive(true)
                    metricsProvider.reportMetric(AnalyticsEvent.EmailReplacementEmailSSOConnectCompleted, null)
                    navigator.navigate(SyncDestination.buildRoute(), null)
                }
            }
        } else {
            goToNextScreen(
                DifferentWorkspaceArguments(
                    email = email!!,
                    authProviderType = type
                )
            )
        }
    }

    /**
     * Returns success(true) only when allowed, success(false) after setting the screen flags, and
     * failure when the endpoint fails. On failure the non-local return from getOrElse leaves the
     * function with that failure directly, after the allowed flag has been stored as false.
     */
    private suspend fun checkUserAllowedToProceed(): Result<Boolean> {
        return runCatching {
            val isAllowedToProceedResult = onboardingEndpoint.isAllowedToProceed().getOrElse {
                AppLogger.error("failed to check if user is allowed to proceed", it)
                preferences.setAllowedToProceedWithEmail(false)
                return Result.failure(it)
            }

            preferences.setAllowedToProceedWithEmail(isAllowedToProceedResult.isAllowed)

            if (isAllowedToProceedResult.isAllowed) {
                // A null code of conduct is stored as an empty string.
                dataStore.setOnboardingCodeOfConduct(isAllowedToProceedResult.codeOfConduct.orEmpty())
                return@runCatching true
            }

            // wrongDomain is checked before ssoOnly, so an answer carrying both raises the
            // provider conflict, not the provider choice.
            if (isAllowedToProceedResult.wrongDomain) {
                AppLogger.info("user not allowed to proceed, ssoOnly: ${isAllowedToProceedResult.ssoOnly}, wrongDomain: ${isAllowedToProceedResult.wrongDomain}")
                isBusy.update { false }
                selectedConnectionType.update { null }
                isLoading2.update { false }
                // contains compares whole list elements exactly, and a null list yields false.
                // Example: supportedAuthPlatforms ["google"] with ssoPlatforms [] offers Google
                // only.
                isNextEnabled.update { isAllowedToProceedResult.supportedAuthPlatforms?.contains("google") ?: false }
                isBackEnabled.update { isAllowedToProceedResult.supportedAuthPlatforms?.contains("microsoft") ?: false }
                isSkipEnabled.update { isAllowedToProceedResult.ssoPlatforms?.isNotEmpty() ?: false }
                isInputError.update { true }
            } else if (isAllowedToProceedResult.ssoOnly) {
                AppLogger.info("user not allowed to proceed, ssoOnly: ${isAllowedToProceedResult.ssoOnly}, wrongDomain: ${isAllowedToProceedResult.wrongDomain}")
                isBusy.update { false }
                selectedConnectionType.update { null }
                isLoading2.update { false }
                isNextEnabled.update { isAllowedToProceedResult.supportedAuthPlatforms?.contains("google") ?: false }
                isBackEnabled.update { isAllowedToProceedResult.supportedAuthPlatforms?.contains("microsoft") ?: false }
                isSkipEnabled.update { isAllowedToProceedResult.ssoPlatforms?.isNotEmpty() ?: false }
                isSubmitting.update { true }
            } else {
                AppLogger.info("unexpected response: $isAllowedToProceedResult")
                isBusy.update { false }
                selectedConnectionType.update { null }
                isLoading2.update { false }
                showErrorDialog(
                    getStringResource(R.string.email_oops_something_went_wrong),
                    getStringResource(R.string.email_failed_to_connect_to_provider)
                )
            }

            false
        }
    }

    /**
     * Marks the login as email-verified, stores the address (an empty string when null), and tries
     * to fetch organisations, logging and ignoring a failure. It then launches navigation in its
     * own job, so the returned Result covers only the steps before that launch.
     */
    private suspend fun onEmailVerified(email: String?): Result<Unit> = runCatching {
        metricsProvider.reportMetric(AnalyticsEvent.OnboardingEmailVerificationCompleted, null)
        usageProvider.onStepShown(AnalyticsEvent.OnboardingEmailVerificationCompleted)

        identity.loginState.update { LoginState.EmailVerified }
        dataStore.setOnboardingEmail(email.orEmpty())

        availableOrganizationsProvider.fetchAvailableOrganizations().onFailure {
            AppLogger.error("failed to get available organizations", it)
        }

        val proceed: suspend () -> Unit = { goToNextScreen(null) }
        var proceedJob: Job? = null
        proceedJob = viewModelScope.launch(dispatcherProvider.io) {
            proceed()
            proceedJob?.cancel()
        }
    }

    /**
     * Evaluated on each access, picking the replacement or onboarding error event by mode.
     */
    private val errorEvent: AnalyticsEvent
        get() = if (isEmailReplacement) {
            AnalyticsEvent.EmailReplacementEmailError
        } else {
            AnalyticsEvent.OnboardingEmailError
        }

    /**
     * getOrThrow inside runCatching passes the inner failure through unchanged, and connectAccount
     * rethrows it into its catch.
     */
    private suspend fun submitConnection(
        type: AuthProvider,
        email: String?
    ): Result<Unit> = runCatching {
        if (isEmailReplacement) {
            replaceEmail(type, email).getOrThrow()
        } else {
            onEmailVerified(email).getOrThrow()
        }
    }

    /**
     * Each edit clears any earlier validation error.
     */
    fun setSelectedEmail(email: String) {
        savedStateHandle["emailSelectedEmail"] = email
        errorMessage.update { null }
    }

    // The email screen's names (app.onboarding.email.EmailScreen) for this view model's state: its field is the
    // selected email, its field error the error message, its dialog the base's error dialog; a personal address
    // asks for confirmation; the allowed-to-proceed answer's platforms (next/back/skip enabled) are the
    // providers offered, its wrong domain (input error) the provider conflict, its SSO-only (submitting) the
    // provider choice.
    val metrics: MetricsProvider get() = metricsProvider
    val email: StateFlow<String> get() = selectedEmail
    val emailError: StateFlow<String?> get() = errorMessage
    /**
     * Started eagerly, so the mapped value is current before the screen collects it; no dialog
     * maps to null.
     */
    val error: StateFlow<ErrorMessage?> = errorDialog.map { dialog ->
        dialog?.let { ErrorMessage(it.title, it.text1, onErrorConfirm = it.onConfirmClicked) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val showEmailConfirmation: StateFlow<Boolean> get() = isPersonalEmailAlertVisible
    val showProviderChoice: StateFlow<Boolean> get() = isSubmitting
    val showProviderConflict: StateFlow<Boolean> get() = isInputError
    val googleAvailable: StateFlow<Boolean> get() = isNextEnabled
    val microsoftAvailable: StateFlow<Boolean> get() = isBackEnabled
    val samlAvailable: StateFlow<Boolean> get() = isSkipEnabled
    val screenMode: StateFlow<EmailState> get() = onboardingStep
    val screenEvent = MutableStateFlow<ScreenEvent?>(null)
    val restrictions get() = restrictionsFlow

    fun errorEvent(): AnalyticsEvent = errorEvent

    /** An address the autofill service gives is taken as typed and submitted. */
    fun onConnectionTypeSelected(email: String) {
        setSelectedEmail(email)
        onConnectionTypeSelected(AuthProvider.Email)
    }

    /** The screen's sign-in buttons: the typed email, a provider, or SAML's own email step. */
    fun submitConnection(type: AuthProvider) {
        when (type) {
            // Unlike connectWithProvider, this path lets Email through, and SAML only opens its
            // email step instead of connecting.
            AuthProvider.Email, AuthProvider.Google, AuthProvider.Microsoft -> onConnectionTypeSelected(type)
            AuthProvider.SAML -> restoreSavedEmail()
            AuthProvider.Zoom -> throw IllegalArgumentException("type $type is unexpected")
        }
    }

    fun onSamlLoginClick(email: String) = submitSamlEmail(email)

    /**
     * Sets Initial in either mode.
     */
    fun onSamlLoginDismissed() {
        onboardingStep2.update { EmailState.Initial }
    }

    fun sendLogs() = sendLogsViaEmail()

    /** The personal address is confirmed: the pending connection goes on. */
    fun confirmEmail() {
        metricsProvider.reportMetric(AnalyticsEvent.OnboardingEmailConnectConfirmed, null)
        isPersonalEmailAlertVisible2.update { false }
        // The callback is taken and cleared before the launch, so a second tap launches a
        // coroutine with nothing to run.
        val onConfirm = onConfirmCallback
        onConfirmCallback = null
        viewModelScope.launch(dispatcherProvider.background) { onConfirm?.invoke() }
    }

    /** The personal address is not confirmed: the email is cleared for another one. */
    fun dismissDialog() {
        metricsProvider.reportMetric(AnalyticsEvent.OnboardingEmailIsWorkEmailAlertDenied, null)
        savedStateHandle["emailSelectedEmail"] = ""
        isPersonalEmailAlertVisible2.update { false }
        // Clears the provider-conflict flag along with the alert.
        isInputError.update { false }
        val onDismiss = onDismissCallback
        onDismissCallback = null
        viewModelScope.launch(dispatcherProvider.background) { onDismiss?.invoke() }
    }

    /**
     * Both choice dialogs close first. On confirmation the provider goes through the public
     * submitConnection, so SAML opens its email step rather than connecting at once.
     */
    fun onProviderChosen(provider: AuthProvider, confirmed: Boolean) {
        isSubmitting.update { false }
        isInputError.update { false }
        if (confirmed) submitConnection(provider)
    }

    fun dismissProviderChoice() {
        // Only the provider choice closes; the conflict flag is left as it is.
        isSubmitting.update { false }
    }

    /** Leaving the email step starts the sign-in over: the email account is signed out and the phone step opens. */
    fun restart() {
        // Loading is raised before the launch and cleared after either outcome; navigation to the
        // phone step happens only when sign-out succeeds.
        isLoading2.update { true }
        metricsProvider.reportMetric(AnalyticsEvent.OnboardingLoginRestarted, null)
        viewModelScope.launch(dispatcherProvider.io) {
            dependencies.authenticationService.signOutAndClearData(true).onSuccess {
                navigator.navigate(PhoneScreenDestination, null)
            }.onFailure {
                AppLogger.error("failed to logout", it)
                showErrorDialog(getStringResource(R.string.error), getStringResource(R.string.connection_error))
            }
            isLoading2.update { false }
        }
    }
}
