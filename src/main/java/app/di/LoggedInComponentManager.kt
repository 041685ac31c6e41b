package app.di

import app.media2.FileUploader
import app.invite.InviteRepository
import logging2.AppLogger
import main.ContactsSync
import app.theme.ComponentHolder
import app.theme.ProviderSwitch
import app.theme.ThemeTokens
import app.sync.AccountSetupManager
import app.sync.ChatPositionProvider
import app.sync.FeatureAccess
import app.sync.InAppNotificationProvider
import app.sync.MessageCacheManager
import app.sync.MessageSyncManager
import app.sync.ProfileRepository
import app.sync.TaskRepository
import app.sync.TaskRepository2
import modules.ModuleInstance
import app.auth.UserSession
import app.channel.sync.MessageStore
import app.messaging2.AttachmentProviderImpl
import ws.loops.common.messaging.api.AttachmentProvider
import ws.loops.common.messaging.api.ChannelProvider
import ws.loops.common.messaging.api.MessageProvider
import ws.loops.common.messaging.api.Messenger
import ws.loops.common.messaging.api.NotificationMessageProvider
import ws.loops.common.messaging.api.PrivateOrganizationProvider
import dagger.hilt.EntryPoints
import dagger.internal.Provider

/**
 * Holds at most one logged-in component; every getter needs createLoggedInComponent to have run
 * first.
 */
class LoggedInComponentManager(loggedInComponentProvider: ProviderSwitch) {
    var component: ThemeTokens? = null
    val componentProvider: Provider<Any> = loggedInComponentProvider

    fun initialize() {
        // A second call while a component exists throws IllegalStateException, so
        // component has to be set back to null before the next one is created.
        check(component == null) { "LoggedInComponent.create() called while component is not null" }

        AppLogger.log.debug("LoggedInComponent created")

        // A ClassCastException is thrown here if the provider yields anything other than a
        // ComponentHolder.
        val holder = componentProvider.get() as ComponentHolder
        val moduleInstance = ModuleInstance()
        val appComponent = holder.dependencies
        // The field is assigned last, so if get() or the cast throws, it stays null and a later
        // call can try again.
        component = ThemeTokens(appComponent, moduleInstance)
    }

    // ========================================
    // COMPONENT ACCESS METHODS
    // ========================================

    fun getDataStore(): MessageSyncManager {
        // error() throws IllegalStateException when no component exists; each getter reads the
        // field again, so a null written elsewhere shows up on the next call.
        val component = this.component ?: error("LoggedInComponent is out of scope")
        // The entry point is looked up again on every call and the provider's get() is called each
        // time; whether that gives a shared instance depends on how that provider is scoped.
        return (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).messageSyncManager.get() as MessageSyncManager
    }

    fun getAttachmentProvider(): AttachmentProvider {
        val component = this.component ?: error("LoggedInComponent is out of scope")
        return (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).formProvider.get() as AttachmentProvider
    }

    // ========================================
    // INDIVIDUAL PROVIDER ACCESS METHODS
    // ========================================

    fun getChannelProvider(): ChannelProvider {
        val component = this.component ?: error("LoggedInComponent is out of scope")
        return (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).channelProvider.get() as ChannelProvider
    }

    /**
     * The getter names here do not follow the returned types, so go by the return type: this one
     * gives a MessageCacheManager.
     */
    fun getDraftProvider(): MessageCacheManager {
        val component = this.component ?: error("LoggedInComponent is out of scope")
        return (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).messageCacheManager.get() as MessageCacheManager
    }

    fun getReactionProvider(): ChatPositionProvider {
        val component = this.component ?: error("LoggedInComponent is out of scope")
        return (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).chatPositionProvider.get() as ChatPositionProvider
    }

    fun getUsageTracker(): UserSession {
        val component = this.component ?: error("LoggedInComponent is out of scope")
        // This goes through the app component's userSession and not through a logged-in binding,
        // so it still needs a live logged-in component even though the object comes from the app
        // scope.
        return (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).store.userSessionProvider.get() as UserSession
    }

    fun getContactsProvider(): FeatureAccess {
        val component = this.component ?: error("LoggedInComponent is out of scope")
        return (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).featureAccess.get() as FeatureAccess
    }

    fun getConversationProvider(): FileUploader {
        val component = this.component ?: error("LoggedInComponent is out of scope")
        return (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).fileUploader.get() as FileUploader
    }

    fun getRealmProvider(): InAppNotificationProvider {
        val component = this.component ?: error("LoggedInComponent is out of scope")
        return (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).inAppNotificationProvider.get() as InAppNotificationProvider
    }

    fun getSyncProvider(): InviteRepository {
        val component = this.component ?: error("LoggedInComponent is out of scope")
        return (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).inviteRepository.get() as InviteRepository
    }

    fun getSessionProvider(): ContactsSync {
        val component = this.component ?: error("LoggedInComponent is out of scope")
        return (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).contactsSync.get() as ContactsSync
    }

    fun getMessageProvider(): MessageProvider {
        val component = this.component ?: error("LoggedInComponent is out of scope")
        return (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).messageProvider.get() as MessageProvider
    }

    fun getUserProvider(): MessageStore {
        val component = this.component ?: error("LoggedInComponent is out of scope")
        return (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).messageStore.get() as MessageStore
    }

    fun getMessenger(): Messenger {
        val component = this.component ?: error("LoggedInComponent is out of scope")
        return (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).messenger.get() as Messenger
    }

    fun getNotificationProvider(): NotificationMessageProvider {
        val component = this.component ?: error("LoggedInComponent is out of scope")
        return (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).organizationProvider.get() as NotificationMessageProvider
    }

    fun getPrivateOrganizationProvider(): PrivateOrganizationProvider {
        val component = this.component ?: error("LoggedInComponent is out of scope")
        return (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).privateOrganizationProvider.get() as PrivateOrganizationProvider
    }

    fun getProfileProvider(): AccountSetupManager {
        val component = this.component ?: error("LoggedInComponent is out of scope")
        return (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).accountSetupManager.get() as AccountSetupManager
    }

    fun getOutboxProvider(): ProfileRepository {
        val component = this.component ?: error("LoggedInComponent is out of scope")
        return (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).profileRepository.get() as ProfileRepository
    }

    fun getSettingsProvider(): TaskRepository2 {
        val component = this.component ?: error("LoggedInComponent is out of scope")
        return (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).taskRepository2.get() as TaskRepository2
    }

    fun getTimelineProvider(): TaskRepository {
        val component = this.component ?: error("LoggedInComponent is out of scope")
        return (EntryPoints.get(component, LoggedInEntryPoint::class.java) as ThemeTokens).taskRepository.get() as TaskRepository
    }

    // The names the session's start and stop (AuthManager) and the launcher's view model call.
    fun messenger(): Messenger = getMessenger()

    fun channelProvider(): ChannelProvider = getChannelProvider()

    fun messageProvider(): MessageProvider = getMessageProvider()

    /** The session's profiles (the active one's store, the contacts), under the names the message info and reactions view models use. */
    fun userComponent(): ProfileRepository = getOutboxProvider()

    fun contactStore(): ProfileRepository = getOutboxProvider()

    fun chatPositionProvider(): ChatPositionProvider = getReactionProvider()

    fun userProfileRepository(): ProfileRepository = getOutboxProvider()

    fun organizationRepository(): PrivateOrganizationProvider = getPrivateOrganizationProvider()

    fun messageRepository(): MessageProvider = getMessageProvider()

    fun messagingComponent(): InAppNotificationProvider = getRealmProvider()

    fun syncController(): ContactsSync = getSessionProvider()

    fun presenceManager(): UserSession = getUsageTracker()

    fun connectionMonitor(): MessageSyncManager = getDataStore()

    fun callManager(): FileUploader = getConversationProvider()

    // The names the new-loop view model reads.
    val profileRepository: ProfileRepository get() = getOutboxProvider()

    val accountSetupManager: AccountSetupManager get() = getProfileProvider()

    private var lookup: Pair<ThemeTokens, ContactLookup>? = null

    /** One lookup for the session's component, made on first use. */
    val contactLookupStore: ContactLookup
        get() {
            val component = this.component ?: error("LoggedInComponent is out of scope")
            return lookup?.takeIf { it.first === component }?.second
                ?: ContactLookup(getOutboxProvider()).also { lookup = component to it }
        }

    val switchProvider: ContactLookup get() = contactLookupStore

    /** The session's attachments as the media and files screens query them. */
    fun attachmentProvider(): AttachmentProviderImpl = getAttachmentProvider() as AttachmentProviderImpl

    /** What the files summary searches its filters in: the session's attachments. */
    fun searchProvider(): AttachmentProviderImpl = attachmentProvider()

    /** The signed-in user's profiles (`currentUser`). */
    fun sessionManager(): ProfileRepository = getOutboxProvider()

    /** The signed-in profile's setup (workweek, setup tasks), as the working hours and setup screens name it. */
    val setupManager: AccountSetupManager
        get() = getProfileProvider()

    // The names the onboarding's invite view models read the logged-in profile repository under.
    @get:JvmName("profileManager")
    val profileManager: ProfileRepository get() = getOutboxProvider()

    @get:JvmName("outboxProvider")
    val outboxProvider: ProfileRepository get() = getOutboxProvider()

    // The names the task screens' view models read the task store and the signed-in profile under.
    fun taskRepository(): TaskRepository2 = getSettingsProvider()

    fun userSession(): ProfileRepository = getOutboxProvider()

    fun getTaskRepository(): TaskRepository2 = getSettingsProvider()

    /** The organization's features as the todo screens read them. */
    fun getViewState(): FeatureAccess = getContactsProvider()

    // The names the loop info view model reads.
    @get:JvmName("channelProviderProperty")
    val channelProvider: ChannelProvider get() = getChannelProvider()

    /** The signed-in user's profiles (its `userFlow`). */
    val loggedInComponent: ProfileRepository get() = getOutboxProvider()

    val chatProvider: ChannelProvider get() = getChannelProvider()

    // The names the home view model reads.
    @get:JvmName("messengerProperty")
    val messenger: Messenger get() = getMessenger()

    @get:JvmName("messageProviderProperty")
    val messageProvider: MessageProvider get() = getMessageProvider()

    @get:JvmName("privateOrganizationProviderProperty")
    val privateOrganizationProvider: PrivateOrganizationProvider get() = getPrivateOrganizationProvider()

    /** The session's tasks and templates (and its pending invitations, `observeEvents`). */
    @get:JvmName("timelineProviderProperty")
    val timelineProvider: TaskRepository get() = getTimelineProvider()

    /** The signed-in profile's channel settings (its `sessionEvents`). */
    @get:JvmName("draftProviderProperty")
    val draftProvider: MessageCacheManager get() = getDraftProvider()
    // The chat view model's names (part chat).
    private var directory: Pair<ThemeTokens, UserDirectory>? = null

    /** The session's profiles by id, one directory for the session's component. */
    val userDirectory: UserDirectory
        get() {
            val component = this.component ?: error("LoggedInComponent is out of scope")
            return directory?.takeIf { it.first === component }?.second
                ?: UserDirectory(getOutboxProvider()).also { directory = component to it }
        }

    /** The open chat, for the app as a whole. */
    val chatPresence = ChatPresence()

    val connectionManager: MessageSyncManager get() = getDataStore()

    @get:JvmName("userProviderStore")
    val userProvider: MessageStore get() = getUserProvider()

    // The todo view model's names (part tasks).
    fun featureAccess(): FeatureAccess = getContactsProvider()

    // The person search's names (part tasks, search person).
    /** The signed-in user and the organization's features, as the person search reads them. */
    fun getLoginStream(): LoginStream = LoginStream(getSessionProvider().loginState, getContactsProvider().features)

    /** The stored profiles that a person search lists. */
    fun getContactRepository(): ContactLookup = contactLookupStore

    /** The session's profile repository ([profileRepository], under the person search's name). */
    @JvmName("personSearchProfileRepository")
    fun getProfileRepository(): ProfileRepository = getOutboxProvider()
}
