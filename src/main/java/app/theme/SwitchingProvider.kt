/*
 * Builds WorkManager workers on demand for Hilt's worker factory. Each SwitchingProvider holds a
 * fixed index. On every create() it reads the app component from its ProviderSwitch and returns a
 * new worker of the type that index selects. Dependencies that several workers share are looked up
 * once per call before the switch, and the rest are fetched inline in the chosen branch. The index
 * is not checked when the provider is constructed, only when create() runs.
 */
package app.theme

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.channel.sync.Connection
import app.di.LoggedInComponentManager
import app.media4.FirebaseProvider
import app.media4.MessageInjectionProvider
import app.media4.NotificationChannelRegistry
import app.sync.ContactsSyncManager
import app.sync.UserDeactivationProvider
import com.google.gson.Gson
import metrics.MetricsProvider
import ws.loops.app.util.workmanager.AttachmentFileDeletionWorker
import ws.loops.app.util.workmanager.FileAttachmentDownloaderWorker
import ws.loops.app.util.workmanager.MarkAsDeliveredWorker
import ws.loops.app.util.workmanager.MessageInjectionWorker
import ws.loops.app.util.workmanager.RealmBackgroundSyncWorker
import ws.loops.app.util.workmanager.RealmDatabaseUpdaterWorker
import ws.loops.app.util.workmanager.RealmDeletionWorker
import ws.loops.app.util.workmanager.TmpFilesDeletionWorker
import ws.loops.app.util.workmanager.UpdateKnownLoopersWorker
import ws.loops.app.util.workmanager.UploadFcmTokenWorker
import ws.loops.app.util.workmanager.UploadWhatsAppArchiveWorker
import ws.loops.common.messaging.api.ContentProvider
import ws.loops.common.network.FileEndpoint
import ws.loops.common.network.MessageEndpoint

/**
 * The assisted factory of one worker, chosen by index (0 to 10, the order in which HiltApplicationBase
 * registers the workers). Each create() makes a new worker; its other dependencies come from the
 * component of the ProviderSwitch that made this factory.
 */
class SwitchingProvider(
    @JvmField val providerSwitch: ProviderSwitch,
    @JvmField val index: Int,
) : WorkerAssistedFactory<ListenableWorker> {

    /**
     * context and parameters come from WorkManager on each run. Every branch passes them straight
     * through as the worker's first two constructor arguments.
     */
    override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
        // Read on every call rather than cached in a field, so the worker always gets whatever
        // appComponent the switch holds at that moment.
        val component = providerSwitch.appComponent
        // These four lookups and casts run for every index, even when the chosen worker ignores
        // some of them. Index 7 uses only notifications, yet all four get() calls still happen,
        // and a failed cast throws before the when is reached.
        val notifications = component.notificationChannelRegistryProvider.get() as NotificationChannelRegistry
        // metrics is the notificationPublisher provider's result cast to MetricsProvider. The
        // view-model holders pass that same provider uncast as their notification publisher.
        val metrics = component.notificationPublisher.get() as MetricsProvider
        val storeFactory = component.channelRepositoryProvider.get() as Connection
        // storeFactory and localStoreFactory come from two different repository providers, both
        // cast to Connection. Workers 4, 5 and 6 take them as storeFactory then localStoreFactory.
        // Because both have the same type, swapping them in a call would still compile.
        val localStoreFactory = component.secondChannelRepositoryProvider.get() as Connection
        // Worked example: index 2 returns a MarkAsDeliveredWorker with the shared metrics and
        // notifications plus a MessageEndpoint fetched only in that branch. Index 11 falls to else
        // and throws AssertionError(11).
        return when (index) {
            0 -> AttachmentFileDeletionWorker(context, parameters, component.contentProviderProvider.get() as ContentProvider, notifications)
            1 -> FileAttachmentDownloaderWorker(context, parameters, component.contentProviderProvider.get() as ContentProvider, metrics, notifications)
            2 -> MarkAsDeliveredWorker(context, parameters, metrics, component.messageEndpointProvider.get() as MessageEndpoint, notifications)
            3 -> MessageInjectionWorker(context, parameters, notifications, localStoreFactory, component.encodedModelGsonProvider.get() as Gson)
            4 -> RealmBackgroundSyncWorker(context, parameters, component.authManagerProvider.get() as AuthManager, storeFactory,
                localStoreFactory, component.loggedInComponentManagerProvider.get() as LoggedInComponentManager, notifications)
            5 -> RealmDatabaseUpdaterWorker(context, parameters, component.loggedInComponentManagerProvider.get() as LoggedInComponentManager,
                metrics, component.dispatcherProviderProvider.get(), storeFactory, localStoreFactory, notifications,
                component.injectedMessageStoreProvider.get() as MessageInjectionProvider, component.authManagerProvider.get() as AuthManager)
            6 -> RealmDeletionWorker(context, parameters, metrics, storeFactory, localStoreFactory, notifications, component.eventTracker.get(),
                component.authManagerProvider.get() as AuthManager, component.userDeactivationProviderProvider.get() as UserDeactivationProvider)
            7 -> TmpFilesDeletionWorker(context, parameters, notifications)
            8 -> UpdateKnownLoopersWorker(context, parameters, notifications,
                component.loggedInComponentManagerProvider.get() as LoggedInComponentManager,
                component.contactsSyncManagerProvider.get() as ContactsSyncManager)
            // Indices 9 and 10 are the only branches that do not pass notifications. Index 9 also
            // takes localStoreFactory before storeFactory, with AuthManager between them, which is
            // the reverse of the order used by workers 4 to 6.
            9 -> UploadFcmTokenWorker(context, parameters, metrics, localStoreFactory, component.authManagerProvider.get() as AuthManager,
                storeFactory, component.firebaseProviderProvider.get() as FirebaseProvider,
                component.loggedInComponentManagerProvider.get() as LoggedInComponentManager)
            10 -> UploadWhatsAppArchiveWorker(context, parameters, metrics, component.fileEndpointProvider.get() as FileEndpoint,
                component.eventTracker.get())
            else -> throw AssertionError(index)
        }
    }
}
