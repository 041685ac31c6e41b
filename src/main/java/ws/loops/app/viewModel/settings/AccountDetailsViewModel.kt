package ws.loops.app.viewModel.settings

import analytics.MetricsProvider
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.settings.account.AccountDetailsUpdater
import app.navigation.args.AccountDetailsArguments
import auth.DispatcherProvider
import app.coroutines.BaseActivityViewModel
import app.channel.sync.Connection
import defaults.InitialState
import app.di.LoggedInComponentManager
import flowstate.mapToStateFlow
import flowstate.toStateFlow
import flowutil.combine
import flowutil.launchScoped
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.media4.FileUploader
import app.media4.FileUtilsProvider
import model.ActionType
import app.model2.PublicUserProfile
import app.navigation2.NavigationManager
import app.media2.PhoneNumberChecker
import app.sync.ActivityProvider
import ui.createNavArgs
import ws.loops.common.network.AdminEndpoint

/**
 * ViewModel for managing user account details in Settings.
 * Handles profile editing state for Name, Email, Role, Location, and LinkedIn.
 */
class AccountDetailsViewModel(

    context: Context,

    storeFactory: Connection,

    phoneNumberFormatter: PhoneNumberChecker,

    activityProvider: ActivityProvider,

    navigator: NavigationManager,

    // Inject Analytics Provider
    private val metricsProvider: MetricsProvider,

    // Inject Dispatchers
    private val dispatcherProvider: DispatcherProvider,

    // Inject the navigation arguments
    private val savedStateHandle: SavedStateHandle,

    private val fileUtilsProvider: FileUtilsProvider,

    private val loggedInComponentManager: LoggedInComponentManager,

    private val adminEndpoint: AdminEndpoint
) : BaseActivityViewModel(context, activityProvider, navigator) {

    private val mutex: Mutex

    /** Lazily created store */
    private val lazyStore: Lazy<Any?>

    private val seenItems: LinkedHashSet<String?>

    val conversationProvider: FileUploader

    /**
     * Original user profile retrieved from navigation arguments.
     */
    private val profile: PublicUserProfile

    /**
     * Whether the UI should allow editing the profile fields.
     */
    val isEditable: Boolean

    /** Profile state, starting with the profile from the navigation arguments. */
    val membershipState: StateFlow<PublicUserProfile?>

    // -----------------------------------------------------
    // UI State Holders
    // -----------------------------------------------------

    /** Profile image URI state */
    val imageUri: StateFlow<String?>

    /** Name field state */
    val nameState: StateFlow<String?>

    /** Options for the role field */
    val roleOptions: StateFlow<Any?>

    /** Email field state */
    val emailState: StateFlow<String?>

    /** Role field state */
    val roleState: StateFlow<String?>

    /** Location field state */
    val locationState: StateFlow<String?>

    /** LinkedIn URL field state */
    val linkedInState: StateFlow<String?>

    // -----------------------------------------------------
    // Operation State
    // -----------------------------------------------------

    /** Phone number state derived from the profile */
    val phoneNumberValidation: StateFlow<Any?>

    /**
     * Whether the save button is enabled.
     */
    private val isSaveEnabled: StateFlow<Boolean>

    /**
     * Holds the pending image, null when none is pending.
     */
    private val pendingImage: MutableStateFlow<Any?>

    val canSave: StateFlow<Boolean?>

    /**
     * Whether an email replacement is pending.
     */
    val isReplacingEmail: StateFlow<Boolean?>

    /**
     * Tracks whether the user has clicked the 'Delete Account' button once.
     */
    private val isConfirmingDelete: MutableStateFlow<Boolean>

    init {
        this.mutex = Mutex()

        // storeFactory.create() runs only on the first access of lazyStore.value, and at most
        // once, because the default lazy is synchronized.
        this.lazyStore = lazy { storeFactory.create() }

        seenItems = LinkedHashSet()

        conversationProvider = loggedInComponentManager.getConversationProvider()

        val sessionProvider = loggedInComponentManager.getSessionProvider()

        val profileSrc = loggedInComponentManager.getOutboxProvider()

        val contactsList = sessionProvider.profileState

        this.profile = createNavArgs(
            AccountDetailsArguments::class.java,
            savedStateHandle
        ).profile
        this.isEditable = createNavArgs(
            AccountDetailsArguments::class.java,
            savedStateHandle
        ).isEditable

        // A null user falls back to the profile from the arguments. Together with the initial
        // value, this means membershipState never emits null.
        this.membershipState = profileSrc.observeUser(this.profile.id)
            .mapToStateFlow(viewModelScope, this.profile) { user -> user ?: profile }

        // These fields are keyed in SavedStateHandle, so edits survive process death. Each profile
        // value is used only when its key is absent. Renaming a key drops restored edits.
        this.imageUri = savedStateHandle.getStateFlow("account_details_image_uri", this.profile.profileImageUrl)
        this.nameState = savedStateHandle.getStateFlow("account_details_name", this.profile.name)

        this.roleOptions = contactsList
            .map { organizations -> toRoleSource(organizations) }
            .toStateFlow(scope = viewModelScope)
        this.emailState = savedStateHandle.getStateFlow("account_details_email", this.profile.email)
        this.roleState = savedStateHandle.getStateFlow("account_details_role", this.profile.role)
        this.locationState = savedStateHandle.getStateFlow("account_details_location", this.profile.location)

        this.linkedInState = savedStateHandle.getStateFlow("account_details_linked_in", this.profile.linkedIn)

        // Holds the unformatted profile number until membershipState first emits. After that it
        // holds the formatted value.
        this.phoneNumberValidation = this.membershipState
            .mapToStateFlow(viewModelScope, this.profile.phoneNumber) { user ->
                phoneNumberFormatter.format(user?.phoneNumber)
            }

        // The save button stays disabled until something writes true under this key.
        this.isSaveEnabled = savedStateHandle.getStateFlow("IS_SAVE_BUTTON_ENABLED", false)

        // Initialize pending image state (null = no image currently pending)
        this.pendingImage = MutableStateFlow(null)

        val organizationFlow = loggedInComponentManager.getPrivateOrganizationProvider()
            .observeChanges()

        // canSave is true only when both an organization and a user are present. It reads false
        // until both sources have produced values.
        this.canSave = combine(
            organizationFlow
                .launchScoped { organization -> organization }
                .toStateFlow(viewModelScope, InitialState.EMPTY),
            this.membershipState
        ) { organization, user -> organization != null && user != null }
            .toStateFlow(viewModelScope, false)

        // Watches only pending ReplaceEmail actions.
        val emailVerificationStore = loggedInComponentManager.getContactsProvider()
            .observe(arrayOf(ActionType.ReplaceEmail), true)

        // isReplacingEmail is true while a ReplaceEmail entry is pending. It starts as false.
        this.isReplacingEmail = emailVerificationStore
            .launchScoped { pending -> pending != null }
            .toStateFlow(viewModelScope, false)

        // Initialize delete confirmation state
        this.isConfirmingDelete = MutableStateFlow(false)

        // No dispatcher is passed here, unlike the other launches, so this runs on
        // viewModelScope's default dispatcher.
        viewModelScope.launch {
            AccountDetailsUpdater(this@AccountDetailsViewModel)
        }

        // Each cropped-image result overwrites pendingImage, so the latest result wins.
        navigator.collectResult(viewModelScope, "PENDING_CROPPED_IMAGE_URI") { uri ->
            pendingImage.value = uri
        }

        // Last route reported by the navigator
        var currentRoute: String? = null
        // currentRoute is captured by the lambda below and updated whenever the navigator reports
        // a route.
        navigator.requestCurrentRoute { route -> currentRoute = route }

        // Captured file data is dropped until a route has been reported.
        navigator.collectResult(viewModelScope, "CAPTURED_FILE_DATA") { fileData ->
            if (currentRoute != null) pendingImage.value = fileData
        }
    }
}
