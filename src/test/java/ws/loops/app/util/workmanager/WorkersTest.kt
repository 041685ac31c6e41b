package ws.loops.app.util.workmanager

import backend.BackendStub
import com.google.firebase.auth.FirebaseAuth
import dagger.internal.Provider as DaggerProvider
import org.junit.Assert.assertNull
import android.app.Application
import app.model2.LastUpdateAction
import app.model2.MessageType
import com.bumptech.glide.d_2
import domain.MessageStatus2
import org.joda.time.DateTime
import org.junit.rules.TemporaryFolder
import ws.loops.common.model.local.EncodedMessage
import ws.loops.common.model.local.EncodedMessageReaction
import ws.loops.common.model.local.EncodedPublicUserProfile
import ws.loops.common.model.local.LocalMessageStatus
import android.os.Looper
import androidx.core.net.toUri
import androidx.datastore.preferences.core.edit
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.channel.sync.Connection
import app.di.AppModule
import app.media4.NotificationChannelRegistry
import app.theme.AppComponent
import app.theme.PreferenceKeys
import app.theme.UserPreferencesRepository
import app.theme.dataStore
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.io.File
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ws.loops.common.messaging.api.ContentProvider
import ws.loops.common.network.Backend
import ws.loops.common.network.FileEndpoint
import ws.loops.common.network.MessageEndpoint

/**
 * Each worker enqueued as the app enqueues it (same input keys and unique names), run by WorkManager's
 * test initialisation through hilt-work's worker factory keyed by the workers' class names, as
 * HiltApplicationBase builds it; dependencies are the app's own classes (metrics from the app's
 * component), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkersTest {
    @get:Rule val backend = Backend()
    @get:Rule val folder = TemporaryFolder()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val component = AppComponent(ApplicationContextModule(app), AppModule())
    // Metrics go to Firebase Analytics, which the application initialises first.
    private val metrics by lazy { FirebaseApp.initializeApp(app); component.notificationPublisher.get() }
    private lateinit var workManager: WorkManager
    private val gson get() = component.gsonProvider.get()

    // Asked only for a foreground notification, which none of these runs shows.
    private val notifications = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(NotificationChannelRegistry::class.java),
    ) { _, method, _ -> throw AssertionError("${method.name} not expected") } as NotificationChannelRegistry

    private fun initWorkManager(worker: Class<out ListenableWorker>, factory: WorkerAssistedFactory<out ListenableWorker>) {
        val factories = mapOf<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>(worker.name to Provider { factory })
        val configuration = Configuration.Builder()
            .setWorkerFactory(WorkerFactoryModule_ProvideFactoryFactory.provideFactory(factories)).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, configuration)
        workManager = WorkManager.getInstance(app)
    }

    private fun enqueue(name: String, request: OneTimeWorkRequest) {
        workManager.enqueueUniqueWork(name, ExistingWorkPolicy.APPEND_OR_REPLACE, request).result.get()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(request.id)
    }

    /** A CoroutineWorker runs on Dispatchers.Default: poll, idling the main looper, until [done]. */
    private fun await(id: UUID, done: (WorkInfo) -> Boolean = { it.state.isFinished }): WorkInfo {
        val deadline = System.currentTimeMillis() + 10_000
        var info = workManager.getWorkInfoById(id).get()!!
        while (!done(info) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            info = workManager.getWorkInfoById(id).get()!!
        }
        return info
    }

    private val connected = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    @Test
    fun tmpFilesDeletionWorkerEmptiesTheStorageFolders() {
        initWorkManager(TmpFilesDeletionWorker::class.java) { context, params -> TmpFilesDeletionWorker(context, params, notifications) }
        val temp = File(app.filesDir, "temp").apply { mkdirs() }
        File(temp, "nested").mkdirs()
        File(temp, "nested/photo.jpg").writeText("jpg")
        val shared = File(app.filesDir, "shared").apply { mkdirs() }
        File(shared, "doc.pdf").writeText("pdf")
        val other = File(app.filesDir, "other.txt").apply { writeText("kept") }
        // as app.theme.TmpFilesCleanupScheduler enqueues it
        val request = PeriodicWorkRequestBuilder<TmpFilesDeletionWorker>(1.days.inWholeSeconds, TimeUnit.SECONDS)
            .setInputData(Data.EMPTY)
            .setInitialDelay(1.days.inWholeSeconds, TimeUnit.SECONDS)
            .build()
        workManager.enqueueUniquePeriodicWork(
            TmpFilesDeletionWorker::class.simpleName!! + "_periodic", ExistingPeriodicWorkPolicy.KEEP, request,
        ).result.get()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(request.id)
        await(request.id) { temp.list()!!.isEmpty() && shared.list()!!.isEmpty() }

        assertEquals(0, temp.list()!!.size)
        assertEquals(0, shared.list()!!.size)
        assertTrue(temp.isDirectory && shared.isDirectory && other.exists())
    }

    private fun markAsDelivered(withProfileId: Boolean): Triple<WorkInfo, Set<String>, String> {
        val ann = backend.state.addProfile("Ann")
        val bob = backend.state.addProfile("Bob")
        val message = backend.state.addMessage(backend.state.addChannel(ann, bob), ann, "hi")
        initWorkManager(MarkAsDeliveredWorker::class.java) { context, params ->
            MarkAsDeliveredWorker(context, params, metrics, MessageEndpoint(backend.server(bob)), notifications)
        }
        // as LoopsMessagingService enqueues it when Bob's device gets Ann's message
        val input = if (withProfileId) workDataOf("messageId" to message.id, "profileId" to ann.id) else workDataOf("messageId" to message.id)
        val request = OneTimeWorkRequestBuilder<MarkAsDeliveredWorker>().setInputData(input).setConstraints(connected).build()
        enqueue(MarkAsDeliveredWorker::class.simpleName!!, request)
        val info = await(request.id) { it.state.isFinished || (it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0) }
        return Triple(info, message.deliveredTo.toSet(), bob.id)
    }

    @Test
    fun markAsDeliveredWorkerMarksTheMessageDeliveredToTheUser() {
        val (info, deliveredTo, bob) = markAsDelivered(withProfileId = true)
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals(setOf(bob), deliveredTo)
    }

    @Test
    fun markAsDeliveredWorkerRetriesWithoutAProfileId() {
        val (info, deliveredTo) = markAsDelivered(withProfileId = false)
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        assertEquals(1, info.runAttemptCount)
        assertTrue(deliveredTo.isEmpty())
    }

    private fun uploadArchive(path: String?): Pair<WorkInfo, List<Float>> {
        val ann = backend.state.addProfile("Ann")
        val preferences = UserPreferencesRepository(app, Gson())
        initWorkManager(UploadWhatsAppArchiveWorker::class.java) { context, params ->
            UploadWhatsAppArchiveWorker(context, params, metrics, FileEndpoint(backend.server(ann), backend.server(ann), Gson()), preferences)
        }
        // as FennoToViewModel enqueues it for a picked chat archive
        val request = OneTimeWorkRequestBuilder<UploadWhatsAppArchiveWorker>()
            .setInputData(if (path == null) Data.EMPTY else workDataOf("UPLOAD_WHATSAPP_ARCHIVE_FILE_PATH" to path))
            .setConstraints(connected)
            .addTag(UUID.randomUUID().toString())
            .build()
        enqueue(UploadWhatsAppArchiveWorker::class.qualifiedName!!, request)
        val progress = mutableListOf<Float>()
        val info = await(request.id) {
            it.progress.getFloat("UPLOAD_WHATSAPP_ARCHIVE_PROGRESS", -1f).takeIf { p -> p >= 0 }?.let(progress::add)
            it.state.isFinished
        }
        return info to progress
    }

    @Test
    fun uploadWhatsAppArchiveWorkerUploadsTheArchiveWithProgress() = runBlocking {
        app.dataStore.edit { it.clear() }
        val archive = File(app.cacheDir, "WhatsApp Chat with Bob.zip").apply { writeBytes(ByteArray(4 shl 20) { it.toByte() }) }
        val (info, progress) = uploadArchive(archive.toUri().toString())

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        val stored = backend.state.files.values.single()
        assertEquals("chat archive", stored.kind)
        assertEquals(4 shl 20, stored.bytes.size)
        assertFalse(archive.exists())
        val preferences = app.dataStore.data.first()
        assertEquals(stored.id, preferences[PreferenceKeys.whatsAppChatProcessingIdKey])
        assertEquals(archive.name, preferences[PreferenceKeys.whatsAppLastKnownChatNameKey])
        assertEquals(4.0, preferences[PreferenceKeys.whatsAppLastKnownArchiveSizeKey]!!, 0.0)
        assertTrue(progress.toString(), progress.isNotEmpty() && progress.all { it in 0f..1f })
    }

    @Test
    fun uploadWhatsAppArchiveWorkerFailsWithoutAnArchive() {
        val (info, _) = uploadArchive(null)
        assertEquals(WorkInfo.State.FAILED, info.state)
        assertEquals("zip file does not exist", info.outputData.getString("UPLOAD_WHATSAPP_ARCHIVE_ERROR"))
        assertTrue(backend.state.files.isEmpty())
    }

    private fun messageStore(realmFolder: File): Connection {
        // Realm on the JVM keeps its files under user.dir (opening a Realm needs an x86-64 machine).
        System.setProperty("user.dir", realmFolder.path)
        // the app's local realm (LocalRealmManager) from the component
        val store = component.secondChannelRepositoryProvider.get()
        initWorkManager(MessageInjectionWorker::class.java) { context, params ->
            MessageInjectionWorker(context, params, notifications, store, gson)
        }
        return store
    }

    private fun injectMessage(input: Data): WorkInfo {
        // as LoopsMessagingService enqueues it for a message that carries its encoded form
        val request = OneTimeWorkRequestBuilder<MessageInjectionWorker>().setInputData(input).build()
        enqueue(MessageInjectionWorker::class.simpleName!!, request)
        return await(request.id)
    }

    @Test
    fun messageInjectionWorkerStoresTheMessageAndItsAnnouncementStatusThenUpdatesOnlyItsReactions() = runBlocking<Unit> {
        val userDir = System.getProperty("user.dir")
        val time = DateTime(1_700_000_000_000L)
        val message = EncodedMessage(
            "m1", "hi", time, time, MessageStatus2.Sent, MessageType.Text, null, EncodedPublicUserProfile("ann"), false, false,
            true, emptySet(), null, "c1", emptySet(), emptySet(), setOf("bob"), emptyList(), emptyList(), LastUpdateAction.Created,
            listOf("ann", "bob"),
        )
        d_2.c = "bob"
        try {
            val store = messageStore(folder.newFolder())
            val messages = { store.openChannel(EncodedMessage::class, null) }
            val info = injectMessage(workDataOf("encodedMessage" to gson.toJson(message), "isAnnouncementMessage" to true))
            assertEquals(WorkInfo.State.SUCCEEDED, info.state)
            assertEquals(message, messages().markRead("m1").getOrThrow())
            val status = store.openChannel(LocalMessageStatus::class, null).markRead("m1_bob").getOrThrow() as LocalMessageStatus
            assertEquals(listOf("m1", "c1", "false", "[bob]"), listOf(status.messageId, status.channelId, "${status.isRead}", "${status.subs}"))

            // Stored already: only the reactions, the update action and the update time are taken.
            val later = time.plusMinutes(5)
            val reaction = EncodedMessageReaction("r1", "+1", EncodedPublicUserProfile("bob"), later, later)
            val update = message.copy(text = "edited", updatedAt = later, messageReactions = listOf(reaction), lastUpdateAction = LastUpdateAction.ReactionAdded)
            assertEquals(WorkInfo.State.SUCCEEDED, injectMessage(workDataOf("encodedMessage" to gson.toJson(update), "isAnnouncementMessage" to false)).state)
            assertEquals(update.copy(text = "hi"), messages().markRead("m1").getOrThrow())
            store.sendRaw(null, false)
        } finally {
            d_2.c = null
            System.setProperty("user.dir", userDir)
        }
    }

    @Test
    fun messageInjectionWorkerFailsWithoutTheEncodedMessage() {
        val userDir = System.getProperty("user.dir")
        try {
            val store = messageStore(folder.newFolder())
            val info = injectMessage(workDataOf("isAnnouncementMessage" to false))
            assertEquals(WorkInfo.State.FAILED, info.state)
            assertFalse(store.isOpen())
        } finally {
            System.setProperty("user.dir", userDir)
        }
    }

    // Bad input: the attachment workers check their input before they ask the content provider.
    private val contents = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(ContentProvider::class.java),
    ) { _, method, _ -> throw AssertionError("${method.name} not expected") } as ContentProvider

    @Test
    fun attachmentFileDeletionWorkerFailsWithoutTheAttachmentUrl() {
        initWorkManager(AttachmentFileDeletionWorker::class.java) { context, params ->
            AttachmentFileDeletionWorker(context, params, contents, notifications)
        }
        // as AttachmentDeletedHandler enqueues it, here with no url
        val request = OneTimeWorkRequestBuilder<AttachmentFileDeletionWorker>().setInputData(
            workDataOf("message_type" to "File", "attachment_hash" to "h1", "attachment_ext" to "pdf", "attachment_width" to 0),
        ).build()
        enqueue(AttachmentFileDeletionWorker::class.qualifiedName!!, request)
        assertEquals(WorkInfo.State.FAILED, await(request.id).state)
    }

    @Test
    fun fileAttachmentDownloaderWorkerRetriesWithoutTheUrlAndSkipsLargeFiles() {
        val metrics = metrics
        initWorkManager(FileAttachmentDownloaderWorker::class.java) { context, params ->
            FileAttachmentDownloaderWorker(context, params, contents, metrics, notifications)
        }
        // as LoopsMessagingService enqueues it for a message with an attachment
        fun download(input: Data): WorkInfo {
            val request = OneTimeWorkRequestBuilder<FileAttachmentDownloaderWorker>().setInputData(input).setConstraints(connected).build()
            enqueue(FileAttachmentDownloaderWorker::class.simpleName!!, request)
            return await(request.id) { it.state.isFinished || (it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0) }
        }
        val attachment = arrayOf("hash" to "h1", "ext" to "mp4", "width" to 640, "height" to 480, "type" to "Video")
        val retried = download(workDataOf("size" to 1024, *attachment))
        assertEquals(listOf(WorkInfo.State.ENQUEUED, 1), listOf(retried.state, retried.runAttemptCount))
        workManager.cancelWorkById(retried.id).result.get()
        // 1 MiB and more is left for later: success without a fetch
        assertEquals(WorkInfo.State.SUCCEEDED, download(workDataOf("size" to (1 shl 20), "url" to "https://cdn.example/v.mp4", *attachment)).state)
    }

    /** Ann, signed in on this device through the firebase-auth stand-in, as the backend's custom token makes her. */
    private fun signIn(): BackendStub.Profile {
        val ann = backend.state.addProfile("Ann")
        backend.state.signIns["token-ann"] = ann.id
        FirebaseAuth.getInstance().signInWithCustomToken("token-ann")
        return ann
    }

    /** WorkManager with [worker] made by the app's own assisted factory. */
    private fun initSessionWorker(worker: Class<out ListenableWorker>, factory: DaggerProvider<Any>) {
        // FirebaseApp first: AuthManager asks Firebase for Crashlytics and Messaging
        metrics
        @Suppress("UNCHECKED_CAST")
        initWorkManager(worker, factory.get() as WorkerAssistedFactory<out ListenableWorker>)
    }

    @Test
    fun realmDeletionWorkerClosesBothRealmsAndReportsTheDeactivationOnce() {
        val ann = signIn()
        initSessionWorker(RealmDeletionWorker::class.java, component.wallpaperStore)
        // as LoopsMessagingService enqueues it for a forceLogout command
        val request = OneTimeWorkRequestBuilder<RealmDeletionWorker>().setInputData(workDataOf("messaging_id" to ann.id)).build()
        enqueue(RealmDeletionWorker::class.simpleName!!, request)

        assertEquals(WorkInfo.State.SUCCEEDED, await(request.id).state)
        assertFalse((component.channelRepositoryProvider.get() as Connection).isOpen())
        await(request.id) { ann.disabled }
        assertTrue(ann.disabled)
        assertTrue(runBlocking { (component.eventTracker.get() as UserPreferencesRepository).isUserDeactivated() })
    }

    @Test
    fun realmDeletionWorkerLeavesAnAlreadyDeactivatedUserAlone() {
        val ann = signIn()
        initSessionWorker(RealmDeletionWorker::class.java, component.wallpaperStore)
        runBlocking { (component.eventTracker.get() as UserPreferencesRepository).setUserDeactivated(true) }
        val request = OneTimeWorkRequestBuilder<RealmDeletionWorker>().setInputData(workDataOf("messaging_id" to ann.id)).build()
        enqueue(RealmDeletionWorker::class.simpleName!!, request)

        assertEquals(WorkInfo.State.SUCCEEDED, await(request.id).state)
        assertFalse(ann.disabled)
    }

    @Test
    fun realmDatabaseUpdaterWorkerFailsWithoutAMessageId() {
        signIn()
        initSessionWorker(RealmDatabaseUpdaterWorker::class.java, component.speechRecognizer)
        // as LoopsMessagingService enqueues it, here with no message id
        val request = OneTimeWorkRequestBuilder<RealmDatabaseUpdaterWorker>()
            .setInputData(workDataOf("isReactionMessage" to false, "isAnnouncementMessage" to false)).build()
        enqueue(RealmDatabaseUpdaterWorker::class.simpleName!!, request)

        assertEquals(WorkInfo.State.FAILED, await(request.id).state)
    }

    @Test
    fun uploadFcmTokenAndBackgroundSyncSkipWithoutAnActiveProfile() {
        // A signed-in user whose token names no profile has not finished onboarding.
        signIn()
        initSessionWorker(UploadFcmTokenWorker::class.java, component.colorPalette)
        val upload = OneTimeWorkRequestBuilder<UploadFcmTokenWorker>().setInputData(workDataOf("token" to "fcm-1")).build()
        enqueue(UploadFcmTokenWorker::class.simpleName!!, upload)
        assertEquals(WorkInfo.State.SUCCEEDED, await(upload.id).state)

        initSessionWorker(RealmBackgroundSyncWorker::class.java, component.crashHandler)
        // as LifecycleSyncObserver enqueues it when the app stops
        val sync = OneTimeWorkRequestBuilder<RealmBackgroundSyncWorker>().setInputData(Data.EMPTY).setConstraints(connected).build()
        enqueue(RealmBackgroundSyncWorker::class.simpleName!!, sync)
        assertEquals(WorkInfo.State.SUCCEEDED, await(sync.id).state)
        assertFalse((component.channelRepositoryProvider.get() as Connection).isOpen())
    }

    @Test
    fun updateKnownLoopersWorkerSucceedsWithNoContactsToSend() {
        val ann = signIn()
        initSessionWorker(UpdateKnownLoopersWorker::class.java, component.iconCache)
        val request = OneTimeWorkRequestBuilder<UpdateKnownLoopersWorker>().setInputData(Data.EMPTY).build()
        enqueue(UpdateKnownLoopersWorker::class.simpleName!!, request)

        assertEquals(WorkInfo.State.SUCCEEDED, await(request.id).state)
        assertNull(ann.contacts)
    }
}
