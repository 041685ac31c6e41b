package app.theme

import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.auth.OnboardingViewModelOwner
import app.auth.UserSession
import app.channel.sync.ChannelStore
import app.channel.sync.Connection
import app.channel.sync.MessageStatusStore
import app.channel.sync.MessageStore
import app.di.LoggedInComponentManager
import app.invite.InviteRepository
import app.media2.PhoneNumberChecker
import app.media4.FileUploader
import app.media4.FileUtilsProvider
import app.media4.MessageInjectionProvider
import app.media4.NetworkStatusMonitor
import app.media4.NotificationChannelRegistry
import app.messaging2.OnboardingMessenger
import app.metrics.MetricsProvider
import app.sync.AccountSetupManager
import app.sync.ActivityProvider
import app.sync.ChatPositionProvider
import app.sync.ContactsSyncManager
import app.sync.FeatureAccess
import app.sync.InAppNotificationProvider
import app.sync.InAppReviewsRepository
import app.sync.MessageCacheManager
import app.sync.MessageSyncManager
import app.sync.OrganizationProviderImpl
import app.sync.ProfileRepository
import app.sync.TaskRepository
import app.sync.TaskRepository2
import app.util.Preconditions
import app.viewmodel.PendingCallbacks
import com.google.gson.Gson
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Provider
import ws.loops.common.messaging.api.ChannelProvider
import ws.loops.common.messaging.api.ContentProvider
import ws.loops.common.messaging.api.FileStoreProvider
import ws.loops.common.messaging.api.MessageProvider
import ws.loops.common.messaging.api.Messenger
import ws.loops.common.messaging.api.PrivateOrganizationProvider
import ws.loops.common.model.MessageStatus
import ws.loops.common.model.local.LocalMessageStatus
import ws.loops.common.network.ChannelEndpoint
import ws.loops.common.network.FileEndpoint
import ws.loops.common.network.FileTransferManager
import ws.loops.common.network.FormEndpoint
import ws.loops.common.network.MessageEndpoint
import ws.loops.common.network.ProfileEndpoint

/**
 * Provider that builds one binding chosen by the pair (group, kind). Each get() call runs the
 * matching constructor or lookup again. An unknown pair throws AssertionError carrying the kind.
 */
class ProviderFactory(
    val appComponent: AppComponent,
    val parent: GeneratedComponent,
    val kind: Int,
    val group: Int,
) : Provider<Any> {
    // Group 0 holds a single binding; any other group selects the binding by kind.
    override fun get(): Any = if (group == 0) {
        // Group 0 knows only kind 0; any other kind here throws AssertionError.
        if (kind == 0) {
            PendingCallbacks()
        } else {
            throw AssertionError(kind)
        }
    } else when (kind) {
        0 -> {
            // Kinds that read from parent cast it to ThemeTokens. A parent of any other type
            // throws ClassCastException from get().
            val parentLive = this.parent as ThemeTokens
            ChannelRepository(parentLive.accountSetupManager.get() as AccountSetupManager, parentLive.profileRepository.get() as ProfileRepository, appComponent.sessionRepository.get() as DispatcherProvider, appComponent.notificationPublisher.get() as MetricsProvider, parentLive.channelStore.get() as ChannelStore, appComponent.notificationBuilder.get() as Connection)
        }

        1 -> AccountSetupManager(appComponent.notificationBuilder.get() as Connection, appComponent.workManager.get() as LocalDataStore)
        2 -> {
            val parentLive = this.parent as ThemeTokens
            ProfileRepository(appComponent.notificationBuilder.get() as Connection, parentLive.messageProvider.get() as MessageProvider, parentLive.channelProvider.get() as ChannelProvider, parentLive.fileUploader.get() as FileUploader, parentLive.accountSetupManager.get() as AccountSetupManager, appComponent.workManager.get() as LocalDataStore, appComponent.notificationPublisher.get() as MetricsProvider, appComponent.contactsProvider.get() as OnboardingListener)
        }

        // These kinds are taken from the Messenger rather than constructed. checkNotNull makes a
        // null provider fail here, at injection time, rather than later at first use.
        3 -> ((this.parent as ThemeTokens).messenger.get() as Messenger).messageProvider().also { Preconditions.checkNotNull(it) }
        4 -> {
            val parentLive = this.parent as ThemeTokens
            val context = appComponent.contextHolder.context
            // The context is checked before anything is built, so a null context fails before any
            // dependency is resolved.
            Preconditions.checkNotNull(context)
            OnboardingMessenger(context, appComponent.notificationBuilder.get() as Connection, appComponent.vibrator.get() as ProfileEndpoint, appComponent.notificationChannels.get() as Gson, appComponent.userProfileStore.get() as ContentProvider, parentLive.fileUploader.get() as FileUploader, appComponent.workManager.get() as LocalDataStore, appComponent.notificationPublisher.get() as MetricsProvider, appComponent.permissionChecker.get() as UserSession, appComponent.contactsProvider.get() as OnboardingListener, appComponent.logger.get() as FileUtilsProvider, parentLive.messageStore.get() as MessageStore, parentLive.channelStore.get() as ChannelStore, parentLive.messageStatusStore.get() as MessageStatusStore, appComponent.bootstrapState.get() as ChannelEndpoint, appComponent.deviceInfo.get() as MessageEndpoint, appComponent.backupStore.get() as FormEndpoint)
        }

        5 -> {
            val context = appComponent.contextHolder.context
            Preconditions.checkNotNull(context)
            // The fully qualified name is needed because the simple name FileUploader refers to
            // the imported app.media4 type. This kind builds the app.media2 class.
            app.media2.FileUploader(context, appComponent.mediaStore.get() as ActivityProvider, appComponent.replyStore.get() as Connection, appComponent.localeStore.get() as FileEndpoint, appComponent.draftStore.get() as FileTransferManager, appComponent.vaultStore.get() as NetworkStatusMonitor, appComponent.receiverDependencies.get() as LoggedInComponentManager, appComponent.sessionRepository.get() as DispatcherProvider)
        }

        6 -> MessageStore(appComponent.notificationBuilder.get() as Connection, appComponent.replyStore.get() as Connection, appComponent.sessionRepository.get() as DispatcherProvider, appComponent.analyticsSession.get() as MessageInjectionProvider)
        7 -> ChannelStore(appComponent.notificationBuilder.get() as Connection, appComponent.replyStore.get() as Connection, appComponent.sessionRepository.get() as DispatcherProvider)
        8 -> {
            // The remote model class MessageStatus and the local model class LocalMessageStatus
            // are passed together with the two Connection instances. The store receives both model
            // types along with the connections.
            MessageStatusStore(MessageStatus::class, LocalMessageStatus::class, appComponent.notificationBuilder.get() as Connection, appComponent.replyStore.get() as Connection, appComponent.sessionRepository.get() as DispatcherProvider)
        }

        9 -> ((this.parent as ThemeTokens).messenger.get() as Messenger).channelProvider().also { Preconditions.checkNotNull(it) }
        10 -> {
            val parentLive = this.parent as ThemeTokens
            val context = appComponent.contextHolder.context
            Preconditions.checkNotNull(context)
            ContactsSync(context, parentLive.profileRepository.get() as ProfileRepository, appComponent.callState.get() as ContactsSyncManager, appComponent.notificationBuilder.get() as Connection, appComponent.phoneNumberChecker.get() as PhoneNumberChecker, appComponent.sessionRepository.get() as DispatcherProvider)
        }

        11 -> ((this.parent as ThemeTokens).messenger.get() as Messenger).organizationProvider().also { Preconditions.checkNotNull(it) }
        12 -> {
            val parentLive = this.parent as ThemeTokens
            TaskRepository(parentLive.taskRepository2.get() as TaskRepository2, appComponent.notificationBuilder.get() as Connection)
        }

        13 -> {
            val context = appComponent.contextHolder.context
            Preconditions.checkNotNull(context)
            TaskRepository2(context, appComponent.workManager.get() as LocalDataStore, appComponent.receiverDependencies.get() as LoggedInComponentManager, appComponent.searchIndex.get() as InAppReviewsRepository, appComponent.sessionRepository.get() as DispatcherProvider, appComponent.contactsProvider.get() as OnboardingListener, appComponent.notificationPublisher.get() as MetricsProvider, appComponent.notificationBuilder.get() as Connection)
        }

        14 -> {
            val parentLive = this.parent as ThemeTokens
            val context = appComponent.contextHolder.context
            Preconditions.checkNotNull(context)
            // Dependencies are resolved into locals in the same order the constructor takes them.
            val sessionRepository = appComponent.sessionRepository.get() as DispatcherProvider
            val notificationBuilder = appComponent.notificationBuilder.get() as Connection
            val conversationStore = appComponent.conversationStore.get() as FileStoreProvider
            val eventTracker = appComponent.eventTracker.get() as UserPreferencesRepository
            val messenger = parentLive.messenger.get() as Messenger
            val settingsStore = appComponent.settingsStore.get() as OnboardingViewModelOwner
            // The message provider is read straight from the Messenger. It does not go through
            // kind 3 or its null check.
            InAppNotificationProvider(context, sessionRepository, notificationBuilder, conversationStore, eventTracker, messenger.messageProvider(), settingsStore)
        }

        15 -> {
            val context = appComponent.contextHolder.context
            Preconditions.checkNotNull(context)
            MessageSyncManager(context, appComponent.eventTracker.get() as UserPreferencesRepository, appComponent.notificationBuilder.get() as Connection, appComponent.replyStore.get() as Connection, appComponent.locale.get() as NotificationChannelRegistry, appComponent.receiverDependencies.get() as LoggedInComponentManager, appComponent.sessionRepository.get() as DispatcherProvider, appComponent.workManager.get() as LocalDataStore)
        }

        16 -> ((this.parent as ThemeTokens).messenger.get() as Messenger).profileProvider().also { Preconditions.checkNotNull(it) }
        17 -> ((this.parent as ThemeTokens).messenger.get() as Messenger).formProvider().also { Preconditions.checkNotNull(it) }
        18 -> OrganizationProviderImpl(appComponent.notificationBuilder.get() as Connection)
        19 -> InviteRepository(appComponent.notificationBuilder.get() as Connection)
        20 -> {
            // Reads privateOrganizationProvider from parent, so this kind also requires a
            // ThemeTokens parent.
            FeatureAccess((this.parent as ThemeTokens).privateOrganizationProvider.get() as PrivateOrganizationProvider, appComponent.sessionRepository.get() as DispatcherProvider)
        }

        21 -> MessageCacheManager(appComponent.notificationBuilder.get() as Connection, appComponent.sessionRepository.get() as DispatcherProvider)
        22 -> ChatPositionProvider(appComponent.eventTracker.get() as UserPreferencesRepository, appComponent.sessionRepository.get() as DispatcherProvider)
        else -> throw AssertionError(kind)
    }
}
