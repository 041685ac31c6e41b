/*
 * Shared base for the onboarding screen view models: it holds the UI flags the screens bind to
 * (loading, error dialog, input error, submitting and the three button enables) and sends every
 * "next" action through one type switch on the concrete subclass. goToNextScreen picks the
 * destination from the subclass and the arguments it is given. resolveStartDestination decides
 * where a signed-in or returning user lands by checking onboarding completion, sign-in state,
 * saved profile data and the organization's validation. Both navigation helpers clear isLoading
 * before handing the route to the navigator, so the navigation that follows releases any loading
 * state set earlier.
 */
package app.onboarding3

import analytics.AnalyticsEvent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.nav2.NavDirection
import app.nav2.NavDirectionImpl
import serialization.NavArgs
import app.model2.AuthProvider
import com.google.firebase.auth.FirebaseAuth
import destinations.CompanyDetailsScreenDestination
import destinations.CompanyFormScreenDestination
import destinations.CompanyLogoScreenDestination
import destinations.CompanyNameScreenDestination
import destinations.CompanyReviewScreenDestination
import destinations.EmailOtpScreenDestination
import destinations.EmailScreenDestination
import destinations.HomeScreenDestination
import destinations.InviteWorkmatesScreenDestination
import destinations.NetworkReadyScreenDestination
import destinations.PermissionsRequestScreenDestination
import app.navigation.PhoneScreenDestination
import destinations.ProfilePhotoScreenDestination
import destinations.UserNameScreenDestination
import destinations.WorkingHoursScreenDestination
import destinations.WorkspaceScreenDestination
import diagnostics.LogsExporter
import dialog.ErrorDialogState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging2.AppLogger as logcat
import app.navigation.args.DifferentWorkspaceArguments
import app.navigation.args.EmailOtpArguments
import navargs.NetworkReadyArguments
import app.navigation.args.InviteChooserScreenArguments
import app.navigation.args.PhoneNumberArgs
import navargs.ProfilePhotoArguments
import navargs.WorkspaceArguments
import navigation.navigateClearing
import app.coroutines.BaseActivityViewModel
import ws.loops.app.R
import ws.loops.app.viewModel.WorkingHoursViewModel
import ws.loops.app.viewModel.onboarding.codeOfConduct.CodeOfConductViewModel
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyLogoViewModel
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyNameViewModel
import ws.loops.app.viewModel.onboarding.email.EmailViewModel
import ws.loops.app.viewModel.onboarding.intro.IntroViewModel
import ws.loops.app.viewModel.onboarding.invite.InviteContactsViewModel
import ws.loops.app.viewModel.onboarding.invite.InviteWorkmatesViewModel
import ws.loops.app.viewModel.onboarding.invite.InvitesReadyViewModel
import ws.loops.app.viewModel.onboarding.invite.NetworkReadyViewModel
import ws.loops.app.viewModel.onboarding.name.UserNameViewModel
import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel
import ws.loops.app.viewModel.onboarding.otp.PhoneOtpViewModel
import ws.loops.app.viewModel.onboarding.permissions.PermissionsRequestViewModel
import ws.loops.app.viewModel.onboarding.phone.PhoneViewModel
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel
import ws.loops.app.viewModel.onboarding.jaldeNix.PreparingAccountViewModel
import ws.loops.app.viewModel.onboarding.calraTor.SocialProofViewModel
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel
import ws.loops.app.viewModel.onboarding.welcome.WelcomeViewModel
import ws.loops.common.network.OrganizationEndpoint

/**
 * Passes the context, activity provider and navigator from the dependency bundle to
 * BaseActivityViewModel; the navigator used by every navigation method below comes from there.
 */
abstract class OnboardingBaseViewModel(
    interfaceProvider: OnboardingDependencies
) : BaseActivityViewModel(
    interfaceProvider.context,
    interfaceProvider.activityProvider,
    interfaceProvider.navigator
) {

    /**
     * The same bundle given to the constructor, so this class and its subclasses reach services,
     * preferences, repositories and dispatchers through one reference.
     */
    val dependencies = interfaceProvider

    /**
     * Open so a subclass can supply its own flow; set true at the start of resolveStartDestination
     * and set false by navigateToScreen and sendNavigationEvent.
     */
    open val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Null means no dialog is shown; showErrorDialog fills it with a title, a text and a confirm
     * callback.
     */
    val errorDialog = MutableStateFlow<ErrorDialogState?>(null)
    /**
     * resetState sets this and isSubmitting back to false.
     */
    val isInputError = MutableStateFlow(false)
    val isSubmitting = MutableStateFlow(false)

    /**
     * The three enable flags start true, and resetState restores all of them to true.
     */
    val isNextEnabled = MutableStateFlow(true)
    val isBackEnabled = MutableStateFlow(true)
    val isSkipEnabled = MutableStateFlow(true)

    /**
     * The meaning of args depends on the subclass. Some branches ignore it, some require a
     * NavDirection and throw IllegalArgumentException otherwise, and some fall back to
     * HomeScreenDestination. A subclass with no branch throws.
     */
    suspend fun goToNextScreen(args: Any?) {
        when (this) {
            is IntroViewModel -> sendNavigationEvent(PhoneScreenDestination)
            is PhoneViewModel -> {
                // Any other argument type throws before a route is built, so nothing is navigated.
                if (args !is PhoneNumberArgs) {
                    throw IllegalArgumentException("PhoneNumberArgs expected")
                }
                val phoneNumber = args.phoneNumber
                // string route arguments: the placeholder itself, null and empty values get markers
                val encodedPhoneNumber = when {
                    phoneNumber == "{phoneNumber}" -> "%02def%03" + Uri.encode(phoneNumber)
                    phoneNumber == null -> "%02null%03"
                    // Example: "+123" goes through Uri.encode, which escapes the plus sign, giving
                    // the route "phone_otp_screen/%2B123".
                    phoneNumber.isNotEmpty() -> Uri.encode(phoneNumber)
                    else -> "%02%03"
                }
                // The route is built as a raw string rather than a destination object, and no
                // popUpTo is given.
                navigateToScreen(NavDirectionImpl("phone_otp_screen/" + encodedPhoneNumber), null)
            }
            is PhoneOtpViewModel -> {
                // When both checks on context return true, the permissions screen is skipped and
                // the start destination is resolved instead.
                if (com.bumptech.glide.d_2.g0(context) && com.bumptech.glide.d_2.h0(context)) {
                    resolveStartDestination()
                    return
                }
                // This calls navigator.navigate directly, so unlike the two helpers it does not
                // clear isLoading.
                navigator.navigate(PermissionsRequestScreenDestination, null)
            }
            is PermissionsRequestViewModel -> {
                // After the permissions screen, the user lands where the start-destination logic
                // sends them, just as when the checks above pass.
                resolveStartDestination()
                return
            }
            is EmailViewModel -> {
                // EmailViewModel accepts three argument kinds; anything else, including null,
                // throws.
                when (args) {
                    is EmailOtpArguments -> navigateToScreen(
                        EmailOtpScreenDestination(args.email, args.isEmailReplacementMode),
                        null
                    )
                    is DifferentWorkspaceArguments -> {
                        val email = args.email
                        // Same marker scheme as the phone number, so an empty email becomes the
                        // bare marker pair and null becomes the null marker.
                        val encodedEmail = when {
                            email == "{email}" -> "%02def%03" + Uri.encode(email)
                            email == null -> "%02null%03"
                            email.isNotEmpty() -> Uri.encode(email)
                            else -> "%02%03"
                        }
                        // The route has two segments: the encoded email, then the provider type
                        // passed through NavArgs.encode.
                        sendNavigationEvent(
                            NavDirectionImpl(
                                "different_workspace_screen/" + encodedEmail + "/" + NavArgs.encode(args.authProviderType)
                            )
                        )
                    }
                    is NavDirection -> sendNavigationEvent(args)
                    else -> throw IllegalArgumentException("unexpected arguments $args")
                }
            }
            is EmailOtpViewModel -> {
                // The subclass supplies its own destination; this branch only checks the type and
                // forwards it.
                if (args !is NavDirection) {
                    throw IllegalArgumentException("unexpected arguments $args")
                }
                sendNavigationEvent(args)
            }
            is CodeOfConductViewModel -> navigateToScreen(UserNameScreenDestination, null)
            is SocialProofViewModel -> {
                when (args) {
                    is ProfilePhotoArguments -> navigateToScreen(
                        ProfilePhotoScreenDestination(args.isResumed, args.isEditing),
                        null
                    )
                    is NavDirection -> sendNavigationEvent(args)
                    else -> throw IllegalArgumentException("unexpected arguments $args")
                }
            }
            is UserNameViewModel -> navigateToScreen(ProfilePhotoScreenDestination(false, false), null)
            is ProfilePhotoViewModel -> {
                if (args !is NavDirection) {
                    throw IllegalArgumentException("unexpected arguments $args")
                }
                sendNavigationEvent(args)
            }
            is WelcomeViewModel -> {
                if (args !is NavDirection) {
                    throw IllegalArgumentException("unexpected arguments $args")
                }
                sendNavigationEvent(args)
            }
            is JoinCompanyViewModel -> {
                if (args !is NavDirection) {
                    throw IllegalArgumentException("unexpected arguments $args")
                }
                // Unlike the neighbouring branches, this uses navigateToScreen, so the route goes
                // through navigateClearing with a null popUpTo.
                navigateToScreen(args, null)
            }
            is CompanyNameViewModel -> navigateToScreen(CompanyLogoScreenDestination, null)
            is CompanyLogoViewModel -> navigateToScreen(CompanyFormScreenDestination, null)
            is CompanyFormViewModel -> sendNavigationEvent(WorkingHoursScreenDestination(true))
            is WorkingHoursViewModel -> sendNavigationEvent(InviteWorkmatesScreenDestination)
            is PreparingAccountViewModel -> {
                // This branch never throws: null or unrecognised args lead to the home screen.
                when (args) {
                    is NetworkReadyArguments -> sendNavigationEvent(
                        NetworkReadyScreenDestination(args.organizationName)
                    )
                    is NavDirection -> sendNavigationEvent(args)
                    else -> sendNavigationEvent(HomeScreenDestination)
                }
            }
            is InviteWorkmatesViewModel, is InviteContactsViewModel -> {
                // Both invite view models share this branch; null args also lead home.
                if (args is NavDirection) {
                    sendNavigationEvent(args)
                } else {
                    sendNavigationEvent(HomeScreenDestination)
                }
            }
            is NetworkReadyViewModel, is InvitesReadyViewModel -> {
                // The WorkspaceArguments fields are passed positionally in the destination's
                // constructor order; any other args lead home.
                if (args is WorkspaceArguments) {
                    sendNavigationEvent(
                        WorkspaceScreenDestination(
                            args.organizationId,
                            args.organizationName,
                            args.inviteCode,
                            args.invitedContacts,
                            args.isOwner,
                            args.isNewOrganization
                        )
                    )
                } else {
                    sendNavigationEvent(HomeScreenDestination)
                }
            }
            else -> throw IllegalArgumentException("unexpected `goToNextScreen` call from $this")
        }
    }

    /**
     * The onboarding's end: the logged-in session is started (finishOnboarding, as resolveStartDestination starts it
     * for a completed onboarding), then the onboarding is marked completed (loginWithDifferentEmail unmarks it) and the
     * next screen opens: the main screen unless [args] names another (goToNextScreen). A session that fails to start
     * leaves the onboarding uncompleted; the failure is thrown to the caller.
     */
    suspend fun completeOnboarding(args: Any?) {
        // The Result is unwrapped inside the io context, so a failure propagates out of
        // withContext before the preference is written.
        withContext(dependencies.dispatcherProvider.io) {
            dependencies.authenticationService.finishOnboarding().getOrThrow()
        }
        dependencies.preference.setOnboardingCompleted(true)
        goToNextScreen(args)
    }

    /**
     * Opens the invite chooser with [arguments], on the route InviteChooserScreen.buildRoute writes (the chooser's
     * screen is not in the graph yet: the host drops the command).
     */
    fun navigateToInviteChooser(arguments: InviteChooserScreenArguments) = sendNavigationEvent(
        NavDirectionImpl(
            "invite_chooser_screen/" + NavArgs.encode(arguments.senderId) + "/" + NavArgs.encode(arguments.inviteSource) +
                "?channelId=" + NavArgs.encode(arguments.channelId) + "&invitedUserIds=" + NavArgs.encode(arguments.invitedUserIds) +
                "&inviteIds=" + NavArgs.encode(arguments.inviteIds) + "&shouldPop=" + arguments.shouldPop
        )
    )

    /**
     * Checks run in this order: onboarding already completed, then not signed in, then no saved
     * profile photo, then organization validation. Example: signed in, with a photo path saved and
     * a valid organization, the user goes to WorkingHoursScreenDestination(true).
     */
    suspend fun resolveStartDestination() {
        isLoading.update { true }

        // The organization is fetched for the current Firebase user before the checks run, and
        // skipped when no user is signed in; its return value is not read here.
        val currentUser = FirebaseAuth.getInstance().currentUser
        if (currentUser != null) {
            dependencies.organizationRepository.fetchOrganization(currentUser.uid)
        }

        if (dependencies.authenticationService.isOnboardingCompleted()) {
            // The metric is reported only on the completed path, before the session is finished.
            dependencies.metricsProvider.reportMetric(
                AnalyticsEvent.OnboardingCompletedPhoneNumberSignIn,
                null
            )
            // The Result of finishOnboarding is not unwrapped here, unlike in completeOnboarding,
            // so a failure is not thrown from this call.
            withContext(dependencies.dispatcherProvider.io) {
                dependencies.authenticationService.finishOnboarding()
            }
            return
        }

        if (!dependencies.authenticationService.isSignedIn()) {
            // Navigation goes through navigateClearing with "phone_screen" as the popUpTo target.
            navigateToScreen(EmailScreenDestination(), "phone_screen")
            isLoading.update { false }
            return
        }

        // Both keys are read straight from the auth service's shared preferences; a missing photo
        // path counts as no photo.
        if (dependencies.authenticationService.preferences.sharedPreferences.getString("profile_photo_path", null) == null) {
            if (dependencies.authenticationService.preferences.sharedPreferences.getBoolean("profile_name_updated", false)) {
                // Example: no photo but the name already updated gives
                // ProfilePhotoScreenDestination(true, false), the same order as isResumed and
                // isEditing in ProfilePhotoArguments.
                navigateToScreen(ProfilePhotoScreenDestination(true, false), "phone_screen")
                isLoading.update { false }
            } else {
                navigateToScreen(UserNameScreenDestination, "phone_screen")
            }
        } else {
            // Catches both a failed validation, which validateOrganization has already logged and
            // shown as a dialog, and a failure reading the data store; either way the user stays
            // where they are.
            runCatching {
                val response = validateOrganization().getOrThrow()
                if (response.isValid) {
                    sendNavigationEvent(WorkingHoursScreenDestination(true))
                } else {
                    // continue the company setup where it was left off
                    val step = dependencies.organizationRepository.dataStore.data
                        .map { it.onboardingStep }
                        .first()
                    // Any other step, including one that was never saved, restarts the company
                    // setup at the name screen. Example: COMPANY_LOGO opens the logo screen.
                    when (step) {
                        OnboardingStep.COMPANY_FORM -> sendNavigationEvent(CompanyFormScreenDestination)
                        OnboardingStep.COMPANY_LOGO -> sendNavigationEvent(CompanyLogoScreenDestination)
                        OnboardingStep.COMPANY_DETAILS -> sendNavigationEvent(CompanyDetailsScreenDestination)
                        OnboardingStep.COMPANY_REVIEW -> sendNavigationEvent(CompanyReviewScreenDestination)
                        else -> sendNavigationEvent(CompanyNameScreenDestination)
                    }
                }
            }.onFailure {
                logcat.error("failed to validate organization", it)
            }
            isLoading.update { false }
        }

        isLoading.update { false }
    }

    /**
     * Back does not pop the stack. It reports a metric and then reruns the start-destination logic
     * on the main dispatcher inside viewModelScope, so the user lands on whatever screen their
     * saved state calls for.
     */
    fun onBackClicked() {
        dependencies.metricsProvider.reportMetric(
            AnalyticsEvent.OnboardingBackClicked,
            null
        )
        viewModelScope.launch(dependencies.dispatcherProvider.main) {
            resolveStartDestination()
        }
    }

    /**
     * Leaves isLoading and errorDialog untouched; only the input, submit and button flags are
     * reset.
     */
    fun resetState() {
        isInputError.update { false }
        isSubmitting.update { false }

        isNextEnabled.update { true }
        isBackEnabled.update { true }
        isSkipEnabled.update { true }
    }

    /**
     * Unlike sendNavigationEvent, this goes through navigateClearing, which is given the popUpTo
     * target.
     */
    fun navigateToScreen(route: NavDirection, popUpTo: String?) {
        isLoading.update { false }
        navigator.navigateClearing(route, popUpTo)
    }

    /**
     * Export and sharing run inside runCatching, so any exception from either is logged and shown
     * as a message resource instead of being thrown.
     */
    fun sendLogsViaEmail() {
        logcat.info("sending logs via email")
        runCatching {
            val logsFile = LogsExporter.createLogsFile(context, dependencies.crashDiagnostics, true)
            val activity = dependencies.activityProvider.activity
            // With no current activity, the logs file is created but not shared, and no message is
            // shown.
            if (activity != null) {
                com.bumptech.glide.d_2.P0(activity, logsFile)
            }
        }.onFailure {
            logcat.error("failed to send logs", it)
            showMessageResource(R.string.share_logs_error_text)
        }
    }

    /**
     * The steps run in order. A failure to clear the email is only logged and does not stop the
     * rest. Preferences and selected contacts are reset before the sign-out, so they stay reset
     * even if the sign-out fails. A failed signOutAndClearData throws into onFailure and skips the
     * navigation.
     */
    suspend fun loginWithDifferentEmail(
        isEmailReplacementMode: Boolean = false,
        from: AuthProvider? = null,
        email: String? = null,
        isPhoneOnboardingCancellationMode: Boolean = false
    ) {
        runCatching {
            dependencies.authenticationService.clearEmail().exceptionOrNull()?.let {
                logcat.error("failed to clear email", it)
            }
            dependencies.preference.setOnboardingCompleted(false)
            dependencies.preference.setOrganizationId(null)
            dependencies.contactsService.selectedContacts.update { emptyList() }
            dependencies.authenticationService.signOutAndClearData(true).getOrThrow()

            // In phone-onboarding cancellation mode the data is cleared but no navigation happens
            // here.
            if (!isPhoneOnboardingCancellationMode) {
                navigateToScreen(
                    EmailScreenDestination(isEmailReplacementMode, from, email),
                    "phone_screen"
                )
            }
        }.onFailure {
            logcat.error("failed to login using different email", it)
            // The dialog reuses the share_logs error title and text resources.
            showErrorDialog(
                getStringResource(R.string.share_logs_error_title),
                getStringResource(R.string.share_logs_error_text)
            )
        }
    }

    fun sendNavigationEvent(route: NavDirection) {
        isLoading.update { false }
        navigator.navigate(route, null)
    }

    /**
     * Each call replaces any dialog state already shown; the default confirm action clears the
     * dialog.
     */
    fun showErrorDialog(title: String, text: String, onErrorConfirm: () -> Unit = ::clearErrorMessage) {
        errorDialog.update {
            ErrorDialogState(
                title = title,
                text1 = text,
                onConfirmClicked = onErrorConfirm
            )
        }
    }

    fun clearErrorMessage() {
        errorDialog.update { null }
    }

    /**
     * runCatching turns both an exception from the service and a failed Result into one failure.
     * On failure, it logs, reports a metric and shows the error dialog, then returns the same
     * Result so callers can branch on it or unwrap it.
     */
    suspend fun validateOrganization(): Result<OrganizationEndpoint.ValidateResponseBody> {
        val result = runCatching {
            dependencies.authenticationService.validateOrganization().getOrThrow()
        }
        result.onFailure {
            logcat.error("failed to validate organization", it)
            dependencies.metricsProvider.reportMetric(
                AnalyticsEvent.FailedToValidateOrganization,
                null
            )
            showErrorDialog(
                getStringResource(R.string.share_logs_error_title),
                getStringResource(R.string.share_logs_error_text)
            )
        }
        return result
    }
}
