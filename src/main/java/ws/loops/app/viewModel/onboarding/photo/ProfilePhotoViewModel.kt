package ws.loops.app.viewModel.onboarding.photo

import app.theme.AuthManager
import app.theme.LocalDataStore
import app.theme.UserPreferencesRepository
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.signin.AuthProvider
import com.google.firebase.auth.FirebaseAuth
import app.di.LoggedInComponentManager
import app.download.FileDownloader
import extensions.createNavArgs
import android.os.Bundle
import app.channel.ErrorMessage
import app.coroutines3.ProfilePhotoCommand
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import destinations.WelcomeScreenDestination as WelcomeScreen
import destinations.WorkingHoursScreenDestination
import navigation.observeKey
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.navigation.args.LoginArgs
import app.navigation2.RequestCurrentRoute
import app.navigation2.NavigationManager
import app.media4.FileUtilsProvider
import app.media4.NetworkStatusMonitor
import ws.loops.app.network.linkedin.LinkedInClient
import ws.loops.app.network.linkedin.LinkedInTokenExchanger
import ws.loops.common.network.OnboardingEndpoint

class ProfilePhotoViewModel(
    identity: AuthManager,
    private val savedStateHandle: SavedStateHandle,
    private val preferences: LocalDataStore,
    private val dispatcherProvider: DispatcherProvider,
    private val metricsProvider: MetricsProvider,
    private val usageProvider: OnboardingListener,
    private val onboardingEndpoint: OnboardingEndpoint,
    private val linkedInAuthEndpoint: LinkedInTokenExchanger,
    private val linkedInApiEndpoint: LinkedInClient,
    private val fileUtilsProvider: FileUtilsProvider,
    private val loggedInComponentManager: LoggedInComponentManager,
    private val dataStore: UserPreferencesRepository,
    onboardingAuthProviderFactory: AuthProvider,
    private val fileDownloader: FileDownloader,
    networkConnectivity: NetworkStatusMonitor,
    interfaceProvider: OnboardingDependencies,
) : OnboardingBaseViewModel(interfaceProvider) {
    // Falls back to the signed-in Firebase user's photo when the auth provider has none.
    val profilePhotoUri = savedStateHandle.getStateFlow(
        "profilePhotoUriKey", onboardingAuthProviderFactory.currentAccount.photoUri
            ?: FirebaseAuth.getInstance().currentUser?.photoUrl
    )
    private val suggestedProfilePictures = savedStateHandle.getStateFlow("suggestedProfilePictures", emptyList<String>())
    private val isFromSettings = savedStateHandle.createNavArgs<LoginArgs>().isFromSettings
    private val isFromLinkedIn = savedStateHandle.createNavArgs<LoginArgs>().isFromLinkedIn

    val displayName = identity.getUserId() ?: ""
    val progress = MutableStateFlow(0)
    val isLoading3 = MutableStateFlow(false)
    val isConnected = networkConnectivity.connectionState.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    init {
        metricsProvider.reportMetric(AnalyticsEvent.OnboardingProfilePhotoScreenEntered, null)
        if (suggestedProfilePictures.value.isEmpty()) {
            isLoading.update { true }
            viewModelScope.launch(dispatcherProvider.io) {
                isLoading.update { false }
            }
        }
        usageProvider.onStepShown(AnalyticsEvent.OnboardingProfilePhotoScreenEntered)

        // Clears any stored photo on entry, so a value from an earlier visit never carries over.
        preferences.setProfilePhotoPath(null)
        navigator.observeKey<String>(
            scope = viewModelScope,
            key = "PENDING_CROPPED_IMAGE_URI"
        ) {
        }
        // Filled in by the route callback below; until it has reported a route, captured file data
        // is ignored.
        var currentRoute: String? = null
        navigator.send(RequestCurrentRoute(
            onCurrentRoute = { route ->
                currentRoute = route
            }
        ))
        navigator.observeKey<String>(
            scope = viewModelScope,
            key = "CAPTURED_FILE_DATA"
        ) { capturedFileData ->
            if (currentRoute != null) {
                // Stored only after the current route is known, so data arriving earlier is
                // dropped.
                preferences.setProfilePhotoPath(capturedFileData)
            }
        }
    }

    /**
     * Failures from reading the file or uploading end up in the returned Result and skip the back
     * navigation. A null uri skips the upload but still navigates back.
     */
    suspend fun uploadPhotoFromUri(uri: Uri?) = runCatching {
        uri?.let {
            val file = fileUtilsProvider.getFile(Uri.parse(it.toString())).getOrThrow()
            loggedInComponentManager.getOutboxProvider().uploadProfilePicture(file).getOrThrow()
        }
        navigateBack()
    }

    suspend fun saveProfilePhoto(uri: Uri?) = runCatching {
        if (uri == null) {
            // A null uri still overwrites the stored value before validation runs.
            preferences.setProfilePhotoPath("")
        } else {
            val file = fileUtilsProvider.getFile(Uri.parse(uri.toString())).getOrThrow()
            // Stores a file URI for the local copy rather than the uri that was passed in.
            val photoPath = Uri.fromFile(file).toString()
            preferences.setProfilePhotoPath(photoPath)
        }

        // A failed validation fails the whole Result, leaving the photo saved without any
        // navigation.
        val result = validateOrganization().getOrThrow()

        if (result.isValid) {
            val route = WorkingHoursScreenDestination(true)
            goToNextScreen(route)
        } else {
            goToNextScreen(WelcomeScreen)
        }
    }

    fun continueOnboarding() {
        when {
            // Checked first, so when both flags are set only the loading flag changes and no
            // navigation happens.
            isFromSettings -> isLoading3.update { true }
            isFromLinkedIn -> navigateBack()
            else -> navigateBack()
        }
    }

    /** The restart-email-login dialog (ProfilePhotoCommand dismisses it, or confirms it: restartEmailLogin). */
    val showRestartEmailLoginDialog = MutableStateFlow(false)

    /** Signs out of the email account and starts the onboarding again at the email screen (off the main thread). */
    fun restartEmailLogin() {
        viewModelScope.launch(dispatcherProvider.io) { loginWithDifferentEmail() }
    }

    fun onSendLogsAction() = sendLogsViaEmail()

    /** The suggested photos (the backend's), shown after the user's own. */
    val suggestedPhotos: StateFlow<List<Uri>> =
        suggestedProfilePictures.map { it.map(Uri::parse) }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Whether the user's LinkedIn profile is connected (the photo step's LinkedIn login answered with a code). */
    val isProfileConnected = MutableStateFlow(false)

    /** The LinkedIn login page's saved state (none: the page opens anew). */
    val loginPageState = MutableStateFlow<Bundle?>(null)

    /** The step's error dialog as the screen shows it. */
    val error: StateFlow<ErrorMessage?> = errorDialog.map { it?.let { d -> ErrorMessage(d.title, d.text1, onErrorConfirm = d.onConfirmClicked) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The dialog that asks before leaving for another email's sign-in (ProfilePhotoCommand's cases 3 and 4). */
    val showDiscardDialog: StateFlow<Boolean> get() = showRestartEmailLoginDialog

    fun onDiscardDismissed() = ProfilePhotoCommand(this, 3).execute()

    fun onDiscardConfirmed() = ProfilePhotoCommand(this, 4).execute()

    fun onBackClick() = onBackClicked()

    /** The suggestion shown: nothing is kept for it (Next keeps the user's own photo). */
    fun onPageChanged(page: Int) = Unit

    /**
     * The LinkedIn login's answer: a code marks the user's LinkedIn profile connected (LinkedIn's service, a sign-in
     * service, is not asked for its photo here: its clients stand empty).
     */
    fun onLinkedInLoginResult(code: String) = isProfileConnected.update { code.isNotEmpty() }

    /** The photo picker's answer: a picked image becomes the profile photo; a cancelled pick (null) keeps it. */
    fun onImagePicked(uri: Uri?) {
        if (uri != null) savedStateHandle["profilePhotoUriKey"] = uri
    }
}
