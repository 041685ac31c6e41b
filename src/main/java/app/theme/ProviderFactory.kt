/*
 * Builds one object on each get() by switching on a group and kind fixed at construction, so one
 * class serves as many separate providers. Dependencies are pulled on demand through other
 * providers: application-wide ones from appComponent and, for twelve of the kinds in non-zero
 * groups, scoped ones from parent cast to ThemeTokens. Each dependency is fetched with get() and
 * cast to its expected type, so a provider yielding the wrong type fails with ClassCastException
 * at that call, not when this factory is created. Nothing here caches, so constructor-built kinds
 * return a new object on every get().
 */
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
import metrics.MetricsProvider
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
import dagger.internal.Preconditions
import main.ContactsSync
import com.google.gson.Gson
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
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
 * Keeps only its four constructor values. Kind and group are not checked at construction, so an
 * unknown pair surfaces only on the first get(): for example, group 3 with kind 23 is created
 * without error and then throws AssertionError(23).
 */
class ProviderFactory(
    val appComponent: AppComponent,
    val parent: GeneratedComponent,
    val kind: Int,
    val group: Int,
) : Provider<Any> {
    // Group 0 holds a single binding; any other group selects the binding by kind.
    override fun get(): Any = if (group == 0) {
        // Group 0 binds only kind 0. For example, group 0 with kind 5 does not reach the when
        // below but throws AssertionError(5), even though kind 5 is bound in other groups.
        if (kind == 0) {
            // The activity-retained lifecycle: Hilt's own (RetainedLifecycleImpl, which PendingCallbacks
            // copies), since Hilt's retained view model casts to it; its cleared listeners run on the main thread.
            ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()
        } else {
            // The kind becomes the error message, so the unbound kind can be read from the stack
            // trace.
            throw AssertionError(kind)
        }
    } else when (kind) {
        0 -> {
            // Kinds that read from parent cast it to ThemeTokens. A parent of any other type
            // throws ClassCastException from get().
            val parentLive = this.parent as ThemeTokens
            // Kotlin evaluates arguments left to right, so the providers are queried in exactly
            // the order written here, parent and appComponent ones interleaved.
            ChannelRepository(parentLive.accountSetupManager.get() as AccountSetupManager, parentLive.profileRepository.get() as ProfileRepository, appComponent.dispatcherProviderProvider.get() as DispatcherProvider, appComponent.notificationPublisher.get() as MetricsProvider, parentLive.channelStore.get() as ChannelStore, appComponent.channelRepositoryProvider.get() as Connection)
        }

        // Uses only appComponent, so this kind works whatever type parent has.
        1 -> AccountSetupManager(appComponent.channelRepositoryProvider.get() as Connection, appComponent.localDataStoreProvider.get() as LocalDataStore)
        2 -> {
            val parentLive = this.parent as ThemeTokens
            // The parent's fileUploader is cast to the imported app.media4.FileUploader, the type
            // every parent-read file uploader here is expected to have.
            ProfileRepository(appComponent.channelRepositoryProvider.get() as Connection, parentLive.messageProvider.get() as MessageProvider, parentLive.channelProvider.get() as ChannelProvider, parentLive.fileUploader.get() as FileUploader, parentLive.accountSetupManager.get() as AccountSetupManager, appComponent.localDataStoreProvider.get() as LocalDataStore, appComponent.notificationPublisher.get() as MetricsProvider, appComponent.contactsProvider.get() as OnboardingListener)
        }

        // Not constructed here: the parent's Messenger hands out its message provider, and also
        // returns that same value after checkNotNull makes a null result throw instead of being
        // bound.
        3 -> ((this.parent as ThemeTokens).messenger.get() as Messenger).messageProvider().also { Preconditions.checkNotNull(it) }
        4 -> {
            val parentLive = this.parent as ThemeTokens
            val context = appComponent.context
            // The same null guard on context is repeated in every kind that passes context on (4,
            // 5, 10, 13, 14, 15).
            Preconditions.checkNotNull(context)
            // OnboardingMessenger takes its message, channel and status stores and its file
            // uploader from parent; its endpoints, Gson, session and the remaining services come
            // from appComponent.
            OnboardingMessenger(context, appComponent.channelRepositoryProvider.get() as Connection, appComponent.profileEndpointProvider.get() as ProfileEndpoint, appComponent.gsonProvider.get() as Gson, appComponent.contentProviderProvider.get() as ContentProvider, parentLive.fileUploader.get() as FileUploader, appComponent.localDataStoreProvider.get() as LocalDataStore, appComponent.notificationPublisher.get() as MetricsProvider, appComponent.userSessionProvider.get() as UserSession, appComponent.contactsProvider.get() as OnboardingListener, appComponent.fileUtilsProviderProvider.get() as FileUtilsProvider, parentLive.messageStore.get() as MessageStore, parentLive.channelStore.get() as ChannelStore, parentLive.messageStatusStore.get() as MessageStatusStore, appComponent.channelEndpointProvider.get() as ChannelEndpoint, appComponent.messageEndpointProvider.get() as MessageEndpoint, appComponent.formEndpointProvider.get() as FormEndpoint)
        }

        5 -> {
            val context = appComponent.context
            Preconditions.checkNotNull(context)
            // The fully qualified name builds app.media2.FileUploader, not the imported
            // app.media4.FileUploader that kinds 2 and 4 cast to.
            app.media2.FileUploader(context, appComponent.activityProviderProvider.get() as ActivityProvider, appComponent.secondChannelRepositoryProvider.get() as Connection, appComponent.fileEndpointProvider.get() as FileEndpoint, appComponent.fileTransferManagerProvider.get() as FileTransferManager, appComponent.networkStatusMonitorProvider.get() as NetworkStatusMonitor, appComponent.loggedInComponentManagerProvider.get() as LoggedInComponentManager, appComponent.dispatcherProviderProvider.get() as DispatcherProvider)
        }

        // Both connections are passed positionally, first then second. Both are cast to
        // Connection, so swapping them would still compile; only the order tells them apart.
        6 -> MessageStore(appComponent.channelRepositoryProvider.get() as Connection, appComponent.secondChannelRepositoryProvider.get() as Connection, appComponent.dispatcherProviderProvider.get() as DispatcherProvider, appComponent.injectedMessageStoreProvider.get() as MessageInjectionProvider)
        7 -> ChannelStore(appComponent.channelRepositoryProvider.get() as Connection, appComponent.secondChannelRepositoryProvider.get() as Connection, appComponent.dispatcherProviderProvider.get() as DispatcherProvider)
        8 -> {
            // The two KClass arguments name the remote and local status types this store works
            // with, ahead of the same connection pair and dispatcher as kinds 6 and 7.
            MessageStatusStore(MessageStatus::class, LocalMessageStatus::class, appComponent.channelRepositoryProvider.get() as Connection, appComponent.secondChannelRepositoryProvider.get() as Connection, appComponent.dispatcherProviderProvider.get() as DispatcherProvider)
        }

        // Same pattern as kind 3, but returns the Messenger's channelProvider().
        9 -> ((this.parent as ThemeTokens).messenger.get() as Messenger).channelProvider().also { Preconditions.checkNotNull(it) }
        10 -> {
            val parentLive = this.parent as ThemeTokens
            val context = appComponent.context
            Preconditions.checkNotNull(context)
            // Mixes the parent's profileRepository with application-wide contacts sync, phone
            // number checking and dispatching.
            ContactsSync(context, parentLive.profileRepository.get() as ProfileRepository, appComponent.contactsSyncManagerProvider.get() as ContactsSyncManager, appComponent.channelRepositoryProvider.get() as Connection, appComponent.phoneNumberCheckerProvider.get() as PhoneNumberChecker, appComponent.dispatcherProviderProvider.get() as DispatcherProvider)
        }

        // Same pattern as kind 3, returning notificationProvider().
        11 -> ((this.parent as ThemeTokens).messenger.get() as Messenger).notificationProvider().also { Preconditions.checkNotNull(it) }
        12 -> {
            val parentLive = this.parent as ThemeTokens
            // Receives the parent's TaskRepository2; it does not use the one built by kind 13 of
            // this factory unless the parent supplies that.
            TaskRepository(parentLive.taskRepository2.get() as TaskRepository2, appComponent.channelRepositoryProvider.get() as Connection)
        }

        13 -> {
            val context = appComponent.context
            Preconditions.checkNotNull(context)
            // Needs no parent; every dependency besides context comes from appComponent.
            TaskRepository2(context, appComponent.localDataStoreProvider.get() as LocalDataStore, appComponent.loggedInComponentManagerProvider.get() as LoggedInComponentManager, appComponent.inAppReviewsRepositoryProvider.get() as InAppReviewsRepository, appComponent.dispatcherProviderProvider.get() as DispatcherProvider, appComponent.contactsProvider.get() as OnboardingListener, appComponent.notificationPublisher.get() as MetricsProvider, appComponent.channelRepositoryProvider.get() as Connection)
        }

        14 -> {
            val parentLive = this.parent as ThemeTokens
            val context = appComponent.context
            Preconditions.checkNotNull(context)
            // The locals go to the constructor by position, and their names do not follow their
            // types (sessionRepository holds the DispatcherProvider). The argument order, not the
            // names, decides which parameter each fills.
            val sessionRepository = appComponent.dispatcherProviderProvider.get() as DispatcherProvider
            val notificationBuilder = appComponent.channelRepositoryProvider.get() as Connection
            val conversationStore = appComponent.fileStoreProviderProvider.get() as FileStoreProvider
            val eventTracker = appComponent.eventTracker.get() as UserPreferencesRepository
            val messenger = parentLive.messenger.get() as Messenger
            val settingsStore = appComponent.settingsStore.get() as OnboardingViewModelOwner
            // Takes messageProvider() straight from the Messenger, without the checkNotNull that
            // kind 3 applies.
            InAppNotificationProvider(context, sessionRepository, notificationBuilder, conversationStore, eventTracker, messenger.messageProvider(), settingsStore)
        }

        15 -> {
            val context = appComponent.context
            Preconditions.checkNotNull(context)
            // Uses both connections plus notification channel registration and local storage, with
            // no parent dependency.
            MessageSyncManager(context, appComponent.eventTracker.get() as UserPreferencesRepository, appComponent.channelRepositoryProvider.get() as Connection, appComponent.secondChannelRepositoryProvider.get() as Connection, appComponent.notificationChannelRegistryProvider.get() as NotificationChannelRegistry, appComponent.loggedInComponentManagerProvider.get() as LoggedInComponentManager, appComponent.dispatcherProviderProvider.get() as DispatcherProvider, appComponent.localDataStoreProvider.get() as LocalDataStore)
        }

        // Same pattern as kind 3, returning profileProvider().
        16 -> ((this.parent as ThemeTokens).messenger.get() as Messenger).profileProvider().also { Preconditions.checkNotNull(it) }
        // Same pattern as kind 3, returning attachmentProvider().
        17 -> ((this.parent as ThemeTokens).messenger.get() as Messenger).attachmentProvider().also { Preconditions.checkNotNull(it) }
        // Kinds 18 and 19 each need only the first connection.
        18 -> OrganizationProviderImpl(appComponent.channelRepositoryProvider.get() as Connection)
        19 -> InviteRepository(appComponent.channelRepositoryProvider.get() as Connection)
        20 -> {
            // Reads privateOrganizationProvider from parent, so this kind also requires a
            // ThemeTokens parent.
            FeatureAccess((this.parent as ThemeTokens).privateOrganizationProvider.get() as PrivateOrganizationProvider, appComponent.dispatcherProviderProvider.get() as DispatcherProvider)
        }

        // Kinds 21 and 22 need no parent; the highest bound kind is 22, and anything above it
        // falls to the else branch.
        21 -> MessageCacheManager(appComponent.channelRepositoryProvider.get() as Connection, appComponent.dispatcherProviderProvider.get() as DispatcherProvider)
        22 -> ChatPositionProvider(appComponent.eventTracker.get() as UserPreferencesRepository, appComponent.dispatcherProviderProvider.get() as DispatcherProvider)
        else -> throw AssertionError(kind)
    }
}
