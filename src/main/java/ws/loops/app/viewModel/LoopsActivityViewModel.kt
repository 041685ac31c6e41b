/*
 * Decides which screen and navigation commands the main activity opens with, based on the incoming
 * Intent and on stored session, onboarding and sync state. updateStartDestination sorts an Intent
 * into an IntentType. It completes sign-in intents on the spot and hands every other kept intent
 * to a ProcessIntentLambda job. handleIntent, validateOrganization and checkProfileSetup pick the
 * screen through a fixed order of gates. Every routing path ends in updateScreen, which records
 * currentDestination and passes commands to the navigator. The channel-specific branches go
 * through loadChannel, and a failed load falls back via onChannelLoadFailed to loadSuggestions;
 * the three Job fields let each new start cancel the run it replaces.
 */
package ws.loops.app.viewModel

import app.model2.AuthProvider
import actions.DismissDialogsAction
import app.coroutines.ActivityFlowContinuation
import app.coroutines.ActivityRefreshContinuation
import app.coroutines.BaseActivityViewModel
import app.coroutines.CollectNotificationsAction
import app.coroutines.ForegroundNotificationCollector
import app.coroutines.LoopsActivityCollector
import app.coroutines.LoopsActivityShortcut
import app.coroutines.LoopsActivityRefresh
import app.coroutines.LoopsActivityTodayDateTask
import app.coroutines.observeActivity
import app.coroutines.ObserveChannelCoroutine
import app.coroutines.ProcessIntentLambda
import app.admin.bindings.Tab as AdminTab
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import app.theme.NewsCard
import androidx.lifecycle.viewModelScope
import app.signin.SignInCompletionData
import app.ui5.ChatTab
import app.auth.DispatcherProvider
import app.auth.OnboardingViewModelOwner
import coroutines.IntentExceptionHandler
import app.theme.AuthManager
import app.theme.LocalDataStore
import app.theme.UserPreferencesRepository
import app.di.LoggedInComponentManager
import flows.resolveWith
import flows.stateInViewModel
import app.navigation.args.ForwardMode
import app.navigation.args.PreviewMode
import intents.IntentType
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Provider
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging2.AppLogger
import media.MimeTypes
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import metrics.MetricsProvider
import nav.NavCommand
import navigation.ChatDestination
import navigation.ChatImportDestination
import app.navigation.CodeOfConductScreen
import app.navigation.SocialProofDestination
import app.navigation.CreateOrJoinWorkspaceDestination
import navigation.FavoritesDestination
import navigation.InviteContactsRoute
import navigation.LoggedOutDestination
import navigation.LoginDestination
import navigation.MainDestination
import navigation.MediaPreviewDestination
import app.navigation.PhoneScreenDestination
import app.navigation.ProfilePhotoDestination
import navigation.SendDestination
import navigation.ShareDestination
import navigation.StartDestination
import app.navigation2.NavigationManager
import app.media4.NotificationChannelRegistry
import onboarding.OnboardingStep
import profiles.isInactive
import app.sync.ActivityProvider
import app.sync.MessageRelay
import app.sync.InAppReviewsRepository
import app.sync.RemoveEntryJob
import app.sync.SsoReconnector
import app.sync.UserDeactivationProvider
import app.messaging2.QueryBuilder
import routing.NavCommands
import serialization.NavArgs
import app.channel.ErrorMessage
import app.channel.ItemToShare
import app.channel.MediaType2
import app.channel.sync.Connection
import util.canWriteTo
import util.getSharedItems
import util.getStreamUris
import Vi.UploadState
import ws.loops.app.R
import ws.loops.common.model.Channel

/**
 * Turns off Android lint's StaticFieldLeak warning for this class, which takes a Context and hands
 * it to BaseActivityViewModel; the inherited context is used later for sign-out, logout, reading
 * shared items and the initial display settings.
 */
@SuppressLint("StaticFieldLeak")
class LoopsActivityViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    val identity: AuthManager,
    val loggedInComponentManager: LoggedInComponentManager,
    val preferences: LocalDataStore,
    val storeFactory: Connection,
    val dispatcherProvider: DispatcherProvider,
    val metricsProvider: MetricsProvider,
    val dataStore: UserPreferencesRepository,
    val applicationLifecycleObserver: OnboardingViewModelOwner,
    val notificationUtilsProvider: NotificationChannelRegistry,
    val userDeactivationProvider: UserDeactivationProvider,
    val authProviderFactory: Provider<app.signin.AuthProvider>,
    val savedStateHandle: SavedStateHandle,
    val inAppReviewsProvider: InAppReviewsRepository,
    ssoConnectionProvider: SsoReconnector
) : BaseActivityViewModel(
    context,
    activityProvider,
    navigator
    ) {

    /**
     * Each of these three jobs is kept so the next start can cancel the previous one first.
     * startChannelSync and startProfileSync cancel and join the old job, while
     * updateStartDestination cancels intentJob without waiting for it.
     */
    var pendingChannelsJob: Job? = null
    var intentJob: Job? = null
    var profileSyncJob: Job? = null

    val overlayState = MutableStateFlow<Any?>(null)
    /**
     * The ActivityProvider is cast to MessageRelay here and again in init, so constructing the
     * view model throws ClassCastException if the injected provider is not a MessageRelay.
     */
    val activityEvents = (activityProvider as MessageRelay).events
    val debugMessages = MutableStateFlow<List<String>>(emptyList())
    /**
     * Opened lazily, so the channel store is only opened on the first loadChannel call and not
     * during construction.
     */
    val channelStore by lazy { storeFactory.openChannel(Channel::class, null) }
    /**
     * The theme-mode flow is resolved against the context and held as state in viewModelScope. Its
     * initial value comes from runBlocking with LoopsActivityShortcut, so the constructing thread
     * blocks until that value has been produced.
     */
    val displaySettings = dataStore.observeThemeMode()
        .resolveWith(context)
        .stateInViewModel(
            viewModelScope,
            runBlocking(EmptyCoroutineContext, LoopsActivityShortcut(context, this))
        )
    /**
     * Backed by the SavedStateHandle key "errorMessage", so a value written there survives the
     * activity being recreated; null means no error is set.
     */
    val errorMessage = savedStateHandle.getStateFlow<ErrorMessage?>("errorMessage", null)
    val inAppReviewRequests = inAppReviewsProvider.reviewCompleted
    /**
     * The screen passed to the latest updateScreen call, or null before the first one;
     * handleWhatsAppImport uses the null case to decide whether the main screen still has to be
     * opened.
     */
    val currentDestination = MutableStateFlow<StartDestination?>(null)
    /**
     * Holds the type of the intent whose processing job was launched last. updateStartDestination
     * uses it to drop a Main intent while a job of another type is running.
     */
    val runningIntentType = AtomicReference<IntentType?>(null)
    /**
     * Set to true when an import intent arrives while an earlier import is still Uploading or
     * Processing; handleWhatsAppImport does not start a second import in that case.
     */
    val importInProgress = MutableStateFlow(false)
    /**
     * Added to the coroutine context of intentJob, so an exception thrown while processing an
     * intent goes to this handler.
     */
    val intentExceptionHandler = IntentExceptionHandler(this)
    val ssoConnectionState = ssoConnectionProvider.stateFlow
    /** The bottom sheets' scrim colour a screen asks for; null for the default one. */
    val scrimColor = MutableStateFlow<Color?>(null)
    /** The messages shown one after another as snackbars. */
    val snackbarMessages = MutableSharedFlow<String>(extraBufferCapacity = 16)
    /** The latest news, shown as a dialog until the user confirms it. */
    val latestNews = MutableStateFlow<NewsCard?>(null)

    /** The review dialog's feedback: reported, and sent to the backend as the user's comment. */
    fun onReviewFeedback(text: String) {
        // The metric is reported at once on the calling thread. The backend call runs on the io
        // dispatcher inside viewModelScope, so it is cancelled if the view model is cleared before
        // it finishes.
        metricsProvider.reportMetric(AnalyticsEvent.InAppReviewFeedbackSubmitted, null)
        viewModelScope.launch(dispatcherProvider.io) { inAppReviewsProvider.reportEvent(text) }
    }

    /**
     * Starts four long-running collectors on the default dispatcher, all tied to viewModelScope
     * for the view model's lifetime. It then copies the stored keyboard height into the relay,
     * using 0 when no height was ever stored.
     */
    init {
        metricsProvider.reportMetric(AnalyticsEvent.LoopsActivityViewModelEntered, null)
        viewModelScope.launch(dispatcherProvider.default, block = ForegroundNotificationCollector(context, this))
        viewModelScope.launch(dispatcherProvider.default, block = LoopsActivityCollector(this))
        viewModelScope.launch(dispatcherProvider.default, block = ActivityFlowContinuation(this))
        viewModelScope.launch(dispatcherProvider.default, block = ActivityRefreshContinuation(this))
        // Restore the keyboard height measured in a previous session
        val keyboardHeight = preferences.sharedPreferences.getInt("last_known_keyboard_height", 0)
        (activityProvider as MessageRelay).keyboardHeight.update { keyboardHeight }
    }

    /**
     * An existing session skips validation and goes straight to handleIntent. Otherwise the
     * organization check decides between the login screen and the create-or-join screen. A failed
     * check, including a failure rethrown by getOrThrow, is logged and shown as sign_in_error
     * without any screen change.
     */
    suspend fun validateOrganization(intent: Intent, intentType: IntentType, route: String?) {
        if (identity.hasSession()) {
            handleIntent(intent, intentType, route)
            return
        }
        runCatching {
            val response = identity.validateOrganization().getOrThrow()
            if (response.valid) {
                updateScreen(LoginDestination)
            } else {
                updateScreen(CreateOrJoinWorkspaceDestination)
            }
        }.onFailure {
            AppLogger.error("failed to validate organization", it)
            showMessageResource(R.string.sign_in_error)
        }
    }

    /**
     * The gates are checked in order. If no profile photo path is stored, the user goes to the
     * photo screen when the name was already updated. Otherwise a pending organization id decides
     * between the code-of-conduct screen (id present) and the share-contacts confirmation (id
     * absent). With a photo stored, the saved onboarding step picks the screen. For example, step
     * PhoneNumber leads to PhoneScreenDestination, and a null or unlisted step leads to
     * CreateOrJoinWorkspaceDestination.
     */
    suspend fun checkProfileSetup() {
        val hasProfilePhoto = identity.preferences.sharedPreferences.getString("profile_photo_path", null) != null
        if (!hasProfilePhoto) {
            val nameUpdated = identity.preferences.sharedPreferences.getBoolean("profile_name_updated", false)
            if (nameUpdated) {
                updateScreen(ProfilePhotoDestination)
                return
            }
            // first() suspends until pendingOrganizationId emits and throws if the flow completes
            // empty. The onboarding step below uses firstOrNull, which turns an empty flow into
            // the else branch.
            val organizationId = dataStore.pendingOrganizationId().first()
            if (organizationId == null) {
                updateScreen(StartDestination.of("share_contacts_confirmation_screen"))
            } else {
                updateScreen(CodeOfConductScreen)
            }
            return
        }
        when (dataStore.onboardingStep().firstOrNull()) {
            OnboardingStep.WorkingHours -> updateScreen(StartDestination.of("working_hours_screen"))
            OnboardingStep.PhoneNumber -> updateScreen(PhoneScreenDestination)
            OnboardingStep.CalraTor -> updateScreen(SocialProofDestination)
            OnboardingStep.InviteWorkmatesOrContacts -> updateScreen(InviteContactsRoute)
            else -> updateScreen(CreateOrJoinWorkspaceDestination)
        }
    }

    suspend fun startProfileSync() {
        // cancelAndJoin waits until the previous observer has finished before the new one is
        // launched, so within one call the old and new observers do not overlap.
        profileSyncJob?.cancelAndJoin()
        profileSyncJob = viewModelScope.launch(
            dispatcherProvider.default,
            block = { observeActivity() }
        )
    }

    suspend fun startChannelSync() {
        pendingChannelsJob?.cancelAndJoin()
        // The messaging component's state is reset to null before the new collector starts, so the
        // collector begins from an empty state instead of the previous run's value.
        loggedInComponentManager.messagingComponent().state.update { null }
        pendingChannelsJob = viewModelScope.launch(
            dispatcherProvider.default,
            block = CollectNotificationsAction(this)
        )
    }

    /**
     * Builds a query matching Channel.id against channelId and runs it inside
     * ObserveChannelCoroutine, then suspends on join until that coroutine ends. The channel it
     * wrote into resultRef becomes the result. A null result becomes an IllegalStateException,
     * which runCatching turns into Result.failure for the callers' onFailure branches.
     */
    suspend fun loadChannel(channelId: String): Result<Channel> = runCatching {
        val builder = QueryBuilder()
        builder.setStore(channelStore)
        builder.property(Channel::id)
        builder.equalTo(channelId)
        val query = builder.query
        val resultRef = Ref.ObjectRef<Channel?>()
        val jobRef = Ref.ObjectRef<Job?>()
        val job = viewModelScope.launch(
            dispatcherProvider.default,
            block = ObserveChannelCoroutine(this, query, channelId, resultRef, jobRef)
        )
        // jobRef is filled only after launch returns, so the coroutine receives its own Job
        // through the shared ref instead of as a constructor argument.
        jobRef.element = job
        job.join()
        resultRef.element ?: throw IllegalStateException("channel with id $channelId not found")
    }

    /**
     * Gates run in order: a deactivated user goes to goodbye, and a pending first sync opens the
     * sync screen. first_sync_flag defaults to true, so a missing key also counts as a pending
     * first sync. Only after these does the intent-specific routing below run. A return inside
     * runCatching leaves handleIntent itself because the lambda is inline.
     */
    suspend fun handleIntent(intent: Intent, intentType: IntentType, route: String?) {
        if (dataStore.isUserDeactivated()) {
            navigateToGoodbye()
            return
        }
        if (identity.preferences.sharedPreferences.getBoolean("first_sync_flag", true)) {
            updateScreen(MainDestination, listOf(NavCommands.fromRoute("sync_screen?syncOnly=false")))
            return
        }
        runCatching {
            AppLogger.debug("connecting to database from app login")
            // A failure here is rethrown into the surrounding runCatching, which skips all routing
            // below and only logs "failed to connect to database".
            identity.signOut(context, true).getOrThrow()
            // A profile fetch failure is logged and treated as a null profile, so routing
            // continues instead of stopping; only a fetched profile that is inactive leads to the
            // goodbye screen.
            val profile = loggedInComponentManager.userProfileRepository().fetchActiveProfile()
                .onFailure { AppLogger.error("couldn't get self public user profile", it) }
                .getOrNull()
            if (profile != null && profile.isInactive()) {
                navigateToGoodbye()
                return
            }
            // When this returns false, ensurePrivateOrgSync has already navigated (sync screen or
            // logout), so handleIntent stops without routing the intent.
            if (!ensurePrivateOrgSync()) {
                return
            }
            when (intentType) {
                IntentType.Send -> handleSendIntent(intent)
                IntentType.Shortcut -> handleShortcutIntent(intent)
                IntentType.WhatsAppContactImport -> handleWhatsAppImport(intent)
                else -> when {
                    // Only the exact route "admin_screen" opens the admin detail screen, with its
                    // Requests tab selected through the encoded tab argument.
                    route == "admin_screen" -> updateScreen(
                        MainDestination,
                        listOf(
                            NavCommands.fromRoute(
                                "admin_detail_screen?selectedTab=" + NavArgs.encode(AdminTab.Requests)
                            )
                        )
                    )
                    // Any other non-empty route is passed to handlePushNotification as the channel
                    // id, along with the optional message and task ids from the notification
                    // extras.
                    !route.isNullOrEmpty() -> {
                        val messageId = intent.extras?.getString("push_notification_message_id")
                        val taskId = intent.extras?.getString("push_notification_task_id")
                        handlePushNotification(route, messageId, taskId, intent)
                    }
                    else -> {
                        // With no route, an invite id from a reminder notification is reported and
                        // saved for later before the suggestions are loaded.
                        val inviteId = intent.extras?.getString("push_notification_invite_id")
                        if (inviteId != null) {
                            metricsProvider.reportMetric(
                                AnalyticsEvent.InviteReminderNotificationClicked,
                                mapOf(AnalyticsParam.InviteId to inviteId)
                            )
                            dataStore.savePendingInviteId(inviteId)
                        }
                        loadSuggestions()
                    }
                }
            }
        }.onFailure {
            AppLogger.error("failed to connect to database", it)
        }
    }

    /**
     * Used by every channel branch when loadChannel fails. It logs the channel id, shows
     * unexpected_error and falls back to loadSuggestions, so the user still lands on the main
     * screen.
     */
    suspend fun onChannelLoadFailed(
        exception: Throwable,
        channelId: String
    ) {
        AppLogger.error(
            "couldn't get channel with id $channelId, opening home screen",
            exception
        )
        showMessageResource(R.string.unexpected_error)
        loadSuggestions()
    }

    /**
     * Returns true only when the private organization data loads. The first failure sets
     * private_org_sync, opens the sync screen and returns false. A later failure with the flag
     * already set logs the user out instead, showing an error if logout fails, and also returns
     * false. Trace: the first failure leads to the sync screen, and a second failure in a later
     * session leads to LoggedOutDestination.
     */
    suspend fun ensurePrivateOrgSync(): Boolean {
        val error = loggedInComponentManager.organizationRepository().getPrivateData().exceptionOrNull()
            ?: return true
        val privateOrgSynced = preferences.sharedPreferences.getBoolean("private_org_sync", false)
        if (!privateOrgSynced) {
            runCatching {
                val editor = preferences.sharedPreferences.edit()
                editor.putBoolean("private_org_sync", true)
                editor.apply()
                editor.apply()
            }.onFailure {
                AppLogger.error("Failed to set private org sync", it)
            }
            AppLogger.warn("couldn't get private org, syncing", error)
            metricsProvider.reportMetric(AnalyticsEvent.PrivateOrgFetchingFailed, null)
            updateScreen(MainDestination, listOf(NavCommands.fromRoute("sync_screen?syncOnly=false")))
            return false
        }
        runCatching {
            identity.logout(context).getOrThrow()
            updateScreen(LoggedOutDestination)
        }.onFailure {
            metricsProvider.reportError(AnalyticsEvent.LogoutError, "failed to logout")
            AppLogger.error("failed to logout", it)
            showMessageResource(R.string.unexpected_error)
        }
        return false
    }

    /**
     * The target channel comes from the shortcut extra, which is read only on API 29 and above;
     * otherwise it stays null and the send picker opens. An intent without an action returns
     * without navigating, and actions other than the two handled ones fall through the when and do
     * nothing.
     */
    suspend fun handleSendIntent(intent: Intent) {
        metricsProvider.reportMetric(AnalyticsEvent.LaunchedFromSend, mapOf(AnalyticsParam.Custom to intent.toString()))
        val channelId = if (Build.VERSION.SDK_INT >= 29) {
            intent.getStringExtra("android.intent.extra.shortcut.ID")
        } else {
            null
        }
        val action = intent.action ?: return
        when (action) {
            "android.intent.action.SEND_MULTIPLE" -> {
                val items = getSharedItems(context, intent)
                if (items == null) {
                    loadSuggestions()
                    return
                }
                if (channelId == null) {
                    navigateToSend(items, false, false)
                    return
                }
                // A channel the user cannot write to is an announcement channel, and it is opened
                // as a chat through handlePushNotification rather than offered as a share target.
                loadChannel(channelId).onSuccess { channel ->
                    if (channel.isAnnouncementChannel() && !canWriteTo(channel)) {
                        handlePushNotification(channelId, null, null, intent)
                    } else {
                        navigateToShare(items, channel)
                    }
                }.onFailure {
                    onChannelLoadFailed(it, channelId)
                }
            }
            "android.intent.action.SEND" -> {
                val type = intent.type
                // The comparison is exact, so a type such as "text/plain; charset=utf-8" skips
                // this text branch and goes down the shared-items path below.
                if (type != null && "text/plain" == type) {
                    val sharedText = intent.getStringExtra("android.intent.extra.TEXT")
                    if (sharedText == null) {
                        loadSuggestions()
                        return
                    }
                    if (channelId == null) {
                        // fromShare is true only on this plain-text path with no target channel.
                        // The other navigateToSend calls pass false.
                        navigateToSend(
                            arrayListOf(ItemToShare(data = null, text = sharedText, type = MediaType2.PlainText)),
                            true,
                            false
                        )
                        return
                    }
                    loadChannel(channelId).onSuccess { channel ->
                        if (channel.isAnnouncementChannel() && !canWriteTo(channel)) {
                            handlePushNotification(channelId, null, null, intent)
                        } else {
                            updateScreen(
                                MainDestination,
                                listOf(NavCommands.fromRoute("shared_text_preview_screen/" + NavArgs.encode(arrayListOf(channel.id)) + "/" + NavArgs.encode(sharedText)))
                            )
                        }
                    }.onFailure {
                        onChannelLoadFailed(it, channelId)
                    }
                    return
                }
                // A media MIME type decides between the media preview and the share screen when a
                // channel is known, and it sets previewMedia for the send picker when no channel
                // is known.
                val isMediaImport = intent.type?.let { MimeTypes.isMedia(it) } == true
                val items = getSharedItems(context, intent)
                if (items == null) {
                    loadSuggestions()
                    return
                }
                if (channelId != null) {
                    loadChannel(channelId).onSuccess { channel ->
                        if (channel.isAnnouncementChannel() && !canWriteTo(channel)) {
                            handlePushNotification(channelId, null, null, intent)
                        } else if (isMediaImport) {
                            updateScreen(
                                MainDestination,
                                listOf(MediaPreviewDestination.route(arrayListOf(channel.id), sharedItems = items))
                            )
                        } else {
                            navigateToShare(items, channel)
                        }
                    }.onFailure {
                        onChannelLoadFailed(it, channelId)
                    }
                    return
                }
                navigateToSend(items, false, isMediaImport)
            }
        }
    }

    /**
     * Below API 29 the shortcut id extra is not read at all, and the suggestions screen opens
     * instead. The branches inside onSuccess are checked in order: an unwritable announcement
     * channel, then plain text, then missing items, then contact card or document, then media,
     * then anything else.
     */
    suspend fun handleShortcutIntent(intent: Intent) {
        if (Build.VERSION.SDK_INT < 29) {
            loadSuggestions()
            return
        }
        metricsProvider.reportMetric(AnalyticsEvent.LaunchedFromShortcut, mapOf(AnalyticsParam.Custom to intent.toString()))
        val channelId = intent.getStringExtra("android.intent.extra.shortcut.ID")
        if (channelId == null) {
            loadSuggestions()
            return
        }
        loadChannel(channelId).onSuccess { channel ->
            if (channel.isAnnouncementChannel() && !canWriteTo(channel)) {
                handlePushNotification(channelId, null, null, intent)
                return@onSuccess
            }
            val type = intent.type
            if (type != null && "text/plain" == type) {
                val sharedText = intent.getStringExtra("android.intent.extra.TEXT")
                if (sharedText == null) {
                    // Unlike the send path, missing text here is reported before falling back to
                    // suggestions, because the shortcut already named a channel.
                    AppLogger.report("text to share was null")
                    loadSuggestions()
                } else {
                    updateScreen(
                        MainDestination,
                        listOf(NavCommands.fromRoute("shared_text_preview_screen/" + NavArgs.encode(arrayListOf(channel.id)) + "/" + NavArgs.encode(sharedText)))
                    )
                }
                return@onSuccess
            }
            val items = getSharedItems(context, intent)
            if (items == null) {
                loadSuggestions()
                return@onSuccess
            }
            val contentType = intent.type
            // Contact cards and documents go to the share screen, media goes to the preview, and
            // any other type opens the chat itself with the items attached.
            if (contentType != null && (MimeTypes.isContactCard(contentType) || MimeTypes.isDocument(contentType))) {
                navigateToShare(items, channel)
            } else {
                val mediaType = intent.type
                if (mediaType != null && MimeTypes.isMedia(mediaType)) {
                    updateScreen(
                        MainDestination,
                        listOf(MediaPreviewDestination.route(arrayListOf(channel.id), sharedItems = items))
                    )
                } else {
                    updateScreen(
                        MainDestination,
                        listOf(ChatDestination.route(channel.id, sharedItems = items))
                    )
                }
            }
        }.onFailure {
            onChannelLoadFailed(it, channelId)
        }
    }

    /**
     * When an earlier import is still Uploading or Processing, no new import starts; the main
     * screen opens only if nothing has been shown yet, and importInProgress is raised. Otherwise
     * the import state is reset to Idle and only the first stream URI is used. With three URIs,
     * only the first is passed to ChatImportDestination, and with none an error is shown and the
     * main screen opens.
     */
    suspend fun handleWhatsAppImport(intent: Intent) {
        val importState = dataStore.whatsAppChatImport.first()
        if (importState == UploadState.Uploading || importState == UploadState.Processing) {
            if (currentDestination.value == null) {
                updateScreen(MainDestination)
            }
            importInProgress.update { true }
            return
        }
        dataStore.setWhatsAppChatImportState(UploadState.Idle)
        metricsProvider.reportMetric(
            AnalyticsEvent.GotWhatsAppFennoToIntent,
            mapOf(AnalyticsParam.Custom to intent.toString())
        )
        val uris = getStreamUris(intent)
        if (uris != null && uris.isNotEmpty()) {
            updateScreen(MainDestination, listOf(ChatImportDestination.route(uris.first().toString())))
        } else {
            showMessageResource(R.string.unexpected_error)
            AppLogger.report("whatsapp file uris are null or empty")
            metricsProvider.reportMetric(
                AnalyticsEvent.WhatsAppChatGetIntentFromWhatsappError,
                mapOf(AnalyticsParam.Custom to intent.toString())
            )
            updateScreen(MainDestination)
        }
    }

    /** The date rolled over: today's date goes to the screens that show it. */
    fun onDateChanged() {
        // The task is invoked with the launched coroutine's own scope as its argument.
        viewModelScope.launch { LoopsActivityTodayDateTask(this@LoopsActivityViewModel)(this) }
    }

    /** A minute passed: the screens that show times refresh. */
    fun onTimeTick() {
        viewModelScope.launch { LoopsActivityRefresh(this@LoopsActivityViewModel) }
    }

    fun trackEvent(event: AnalyticsEvent) {
        metricsProvider.reportMetric(event, null)
    }

    suspend fun handlePushNotification(
        channelId: String,
        messageId: String?,
        taskId: String?,
        intent: Intent
    ) {
        metricsProvider.reportMetric(
            AnalyticsEvent.PushNotificationClicked,
            mapOf(AnalyticsParam.Channel to channelId, AnalyticsParam.Custom to intent.toString())
        )
        loadChannel(channelId).onSuccess { channel ->
            val positionProvider = loggedInComponentManager.chatPositionProvider()
            positionProvider.scope.launch { RemoveEntryJob(positionProvider, channel.id).run() }
            val message = if (messageId != null) {
                loggedInComponentManager.messageRepository().getMessage(messageId)
                    .onFailure { AppLogger.error("couldn't get message with id $messageId", it) }
                    .getOrNull()
            } else {
                null
            }
            // Open dialogs are dismissed before navigating so the chat is not opened beneath them.
            navigator.send(DismissDialogsAction())
            updateScreen(
                MainDestination,
                listOf(
                    ChatDestination.route(
                        channel.id,
                        initialTab = if (taskId != null) ChatTab.Todos else null,
                        highlightTaskId = taskId,
                        scrollToMessageId = message?.id
                    )
                )
            )
        }.onFailure {
            onChannelLoadFailed(it, channelId)
        }
    }

    /**
     * The user is marked deactivated before navigating, and the goodbye route is opened with
     * notifyUserDisabled=false.
     */
    fun navigateToGoodbye() {
        AppLogger.info("User is inactive, navigating to goodbye screen")
        userDeactivationProvider.markDeactivated()
        updateScreen(MainDestination, listOf(NavCommands.fromRoute("goodbye_screen?notifyUserDisabled=false")))
    }

    /**
     * If the invite onboarding step is not pending, the main screen opens with no extra commands.
     * Otherwise favorites are loaded, and a failure counts as an empty list. An empty list adds
     * the invite-workmates screen, while one or more favorites add the favorites screen.
     */
    suspend fun loadSuggestions() {
        val suggestions = ArrayList<NavCommand>()
        val shouldLoadSuggestions = dataStore
            .isOnboardingStepPending(OnboardingStep.InviteWorkmatesOrContacts)
            .first()
        if (!shouldLoadSuggestions) {
            // With an empty command list, updateScreen only records MainDestination in
            // currentDestination and does not call the navigator.
            updateScreen(MainDestination, suggestions)
            return
        }
        val users = authProviderFactory.get().getCurrentAccount().getFavorites().getOrElse {
            AppLogger.error("Failed to get favorites", it)
            emptyList()
        }
        if (users.isEmpty()) {
            suggestions.add(NavCommands.fromRoute("invite_workmates_screen"))
        } else {
            suggestions.add(FavoritesDestination.route(ArrayList(users)))
        }
        updateScreen(MainDestination, suggestions)
    }

    fun navigateToSend(
        sharedItems: ArrayList<ItemToShare>,
        fromShare: Boolean,
        previewMedia: Boolean
    ) {
        // Opens the send picker in ForwardMode.Send as a single command that replaces the stack up
        // to MainDestination.
        val replacements = listOf(
            SendDestination.route(
                sharedItems = sharedItems,
                forwardMode = ForwardMode.Send,
                fromShare = fromShare,
                previewMedia = previewMedia
            )
        )
        updateScreen(MainDestination, replacements)
    }

    fun navigateToShare(
        media: ArrayList<ItemToShare>,
        channel: Channel
    ) {
        val channelIds = arrayListOf(channel.id)
        val mode = PreviewMode.Share
        // all returns true for an empty list, and otherwise only when every item is plain text,
        // vCard or file. For example, [PlainText, VCard] gives true, while [File, image] gives
        // false.
        val isFile = media.all {
            it.type == MediaType2.PlainText || it.type == MediaType2.VCard || it.type == MediaType2.File
        }
        val replacements = listOf(
            ShareDestination.route(
                channelIds = channelIds,
                sharedItems = media,
                previewMode = mode,
                fromShareFile = isFile
            )
        )
        updateScreen(MainDestination, replacements)
    }

    fun updateScreen(
        screen: StartDestination,
        replacements: List<NavCommand> = emptyList()
    ) {
        // currentDestination is updated even when replacements is empty, and in that case the
        // navigator is not called at all.
        currentDestination.update { screen }
        if (replacements.isNotEmpty()) {
            // With two commands, the first is navigated with screen.route and the second with
            // null, so only the first command carries the start destination's route.
            for ((index, replacement) in replacements.withIndex()) {
                // The first command clears the back stack up to the new start destination
                val route = if (index == 0) screen.route else null
                navigator.navigate(replacement, route)
            }
        }
    }

    /**
     * Marks the intent with the alreadyProcessed extra so the same Intent object is handled once.
     * A data URI equal to previousRoute is reported and then cleared so that route is not used
     * again. The intent type is chosen by the first matching case, so the order of the when
     * branches matters.
     */
    fun updateStartDestination(intent: Intent, previousRoute: String?) {
        AppLogger.debug("updateStartDestination() called with intent: $intent")
        val handled = intent.getBooleanExtra("alreadyProcessed", false)
        var uriString = intent.data?.toString()
        if (uriString != null && uriString == previousRoute) {
            metricsProvider.reportMetric(AnalyticsEvent.PushNotificationHandled, mapOf(AnalyticsParam.Channel to uriString))
            uriString = null
        }
        if (handled) {
            AppLogger.debug("intent was already processed, skipping...")
            return
        }
        intent.putExtra("alreadyProcessed", true)
        val isSend = intent.action == "android.intent.action.SEND" ||
            intent.action == "android.intent.action.SEND_MULTIPLE"
        val type = when {
            intent.action == "android.intent.action.MAIN" -> IntentType.Main
            // The substring tests are case-sensitive, since ignoreCase is false here and below.
            getStreamUris(intent)?.any { it.toString().contains("com.touchtype.swiftkey", false) } == true ->
                IntentType.InsertMediaContentFromIme
            // This check comes before the plain Send case. A SEND intent whose stream URI contains
            // both substrings becomes WhatsAppContactImport, while any other SEND or SEND_MULTIPLE
            // becomes Send.
            isSend && getStreamUris(intent)?.any {
                it.toString().contains("com.whatsapp", false) &&
                    it.toString().contains("export_chat_folder", false)
            } == true -> IntentType.WhatsAppContactImport
            isSend -> IntentType.Send
            intent.getStringExtra("android.intent.extra.shortcut.ID") != null -> IntentType.Shortcut
            intent.action == "ws.loops.app.provider.auth.LormeTorProvider.ACTION_SIGN_IN" ->
                IntentType.ZoomAuthentication
            intent.action == "ws.loops.app.provider.auth.MicrosoftAuthProvider.ACTION_SIGN_IN" ->
                IntentType.MicrosoftAuthentication
            intent.action == "ws.loops.app.provider.auth.SAMLAuthProvider.ACTION_SIGN_IN" ->
                IntentType.SAMLSSOLogin
            else -> IntentType.Unknown
        }
        // Sign-in intents are completed here and return early, so they never change
        // runningIntentType or intentJob. The code value is logged only as "***" or null, never in
        // clear.
        if (type == IntentType.ZoomAuthentication || type == IntentType.MicrosoftAuthentication || type == IntentType.SAMLSSOLogin) {
            AppLogger.debug("intent is for authentication, action: ${intent.action}")
            val email = intent.extras?.getString("email")
            val error = intent.extras?.getString("error")
            val code = intent.extras?.getString("code")
            val name = intent.extras?.getString("name")
            val provider = when (type) {
                IntentType.ZoomAuthentication -> AuthProvider.Zoom
                IntentType.MicrosoftAuthentication -> AuthProvider.Microsoft
                IntentType.SAMLSSOLogin -> AuthProvider.SAML
                else -> {
                    AppLogger.report("unsupported auth provider type for intent type: $type")
                    null
                }
            }
            if (provider != null) {
                val maskedCode = if (code != null) "***" else null
                AppLogger.debug("sign in completion with auth provider: $provider, email: $email, name: $name, code: $maskedCode, error: $error")
                authProviderFactory
                    .get()
                    .signInWith(provider)
                    .setListener(SignInCompletionData(email, name, code, error))
            }
            return
        }
        // The type that was running just before this intent is read here. It is replaced only
        // once this intent is known not to be dropped below.
        val previousType = runningIntentType.get()
        if (type == IntentType.InsertMediaContentFromIme) {
            AppLogger.debug("unsupported intent, skipping")
            showMessageResource(R.string.error_file_not_found)
            return
        }
        // A Main intent is dropped while a job of another type is running. For example, with Send
        // running, a new Main is skipped, while with Main running, a new Main replaces it.
        if (previousType != null && previousType != IntentType.Main && type == IntentType.Main) {
            AppLogger.debug("$previousType intent is already running, skipping $type intent")
            return
        }
        runningIntentType.set(type)
        // The previous job is cancelled without waiting for it to finish, so it may still be
        // finishing while the new ProcessIntentLambda starts on Dispatchers.Default.
        intentJob?.cancel(null)
        intentJob = viewModelScope.launch(
            Dispatchers.Default + intentExceptionHandler,
            block = ProcessIntentLambda(this, intent, type, uriString)
        )
    }
}
