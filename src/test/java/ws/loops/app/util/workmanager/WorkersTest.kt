package ws.loops.app.util.workmanager

import Vi.UploadState
import android.Manifest
import android.os.Looper
import android.provider.ContactsContract
import android.util.Base64
import androidx.core.net.toUri
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.channel.sync.NamedItem
import app.di.LoggedInComponentManager
import app.flow.RealmManager
import app.model2.Identity
import app.model2.LastUpdateAction
import app.model2.MessageType
import app.model2.PrivateUserProfile
import app.model2.PublicUserProfile
import app.model2.UserStatus
import app.sync.ContactsSyncManager
import app.theme.AuthManager
import app.theme.AppComponent
import app.theme.PreferenceKeys
import app.theme.dataStore
import backend.BackendStub
import com.bumptech.glide.d_2
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import domain.MessageStatus2
import io.realm.kotlin.Realm
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import messaging.PhoneBook
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ws.loops.app.DeviceLikeTestRunner
import ws.loops.app.core.LoopsApplication
import ws.loops.common.messaging.api.ContentProvider as AttachmentContents
import ws.loops.common.model.Message
import ws.loops.common.model.local.EncodedMessage
import ws.loops.common.model.local.EncodedMessageReaction
import ws.loops.common.model.local.EncodedPublicUserProfile
import ws.loops.common.model.local.LocalMessageStatus
import ws.loops.common.network.Backend
import ws.loops.common.network.ProfileEndpoint
import ws.loops.common.store.realm.model.RLPrivateUserProfile

/**
 * Each worker enqueued as the app enqueues it (same input keys and unique names) under the manifest's application,
 * LoopsApplication: WorkManager's test initialisation takes the application's own workManagerConfiguration, so every
 * worker comes from the factory that HiltApplicationBase builds (keyed by the workers' class names) with the app's
 * component's dependencies, against the backend stand-in and the realms in a temp folder.
 */
@RunWith(DeviceLikeTestRunner::class)
class WorkersTest {
    @get:Rule val backend = Backend()
    @get:Rule val folder = TemporaryFolder()
    private val userDir = System.getProperty("user.dir")
    private val app get() = ApplicationProvider.getApplicationContext<LoopsApplication>()
    private val component get() = app.generatedComponent() as AppComponent
    private val workManager get() = WorkManager.getInstance(app)
    private val gson get() = component.gsonProvider.get()
    private val main get() = component.channelRepositoryProvider.get()
    private val local get() = component.secondChannelRepositoryProvider.get()

    /**
     * WorkManager's bookkeeping (a finished worker's state, then rescheduling) runs here rather than on the worker's own
     * thread, so that a test can wait for it to end before it closes WorkManager's database.
     */
    private val bookkeeping = Executors.newFixedThreadPool(1) as ThreadPoolExecutor

    @Before fun initWorkManager() {
        // the app's data store outlives a test in this JVM; Realm on the JVM keeps its files under user.dir
        runBlocking { app.dataStore.edit { it.clear() } }
        System.setProperty("user.dir", folder.root.path)
        val configuration = Configuration.Builder(app.workManagerConfiguration).setTaskExecutor(bookkeeping).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, configuration, WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
    }

    /** Nothing of this test's WorkManager runs on into the next test: no worker running, no bookkeeping queued. */
    private fun stopWorkManager() {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            val running = workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.RUNNING)).get()
            Thread.sleep(5)
            // a task that ends hands WorkManager's next serial task to the pool while it still counts as active
            if (running.isEmpty() && bookkeeping.activeCount == 0 && bookkeeping.queue.isEmpty()) break
        }
        WorkManagerTestInitHelper.closeWorkDatabase()
        bookkeeping.shutdown()
    }

    @After fun close() {
        stopWorkManager()
        runBlocking {
            // a session's identity observer stops before its realm closes, as at logout
            val session = component.loggedInComponentManagerProvider.get() as LoggedInComponentManager
            if (session.component != null) session.getMessenger().disconnect()
            main.sendRaw(null, false); local.sendRaw(null, false)
        }
        FirebaseAuth.getInstance().signOut()
        d_2.c = null
        System.setProperty("user.dir", userDir)
    }

    /**
     * [profile] signed in on this device through the firebase-auth stand-in with the custom token a server mints (its
     * uid and, for a user who has finished onboarding, the profile_ids claim), the ID token stored for the app's client.
     */
    private fun signIn(profile: BackendStub.Profile, active: Boolean = false) {
        val claims = if (active) mapOf("profile_ids" to listOf(profile.id)) else emptyMap()
        val payload = Gson().toJson(mapOf("uid" to profile.id, "claims" to claims)).toByteArray()
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        FirebaseAuth.getInstance().signInWithCustomToken("eyJhbGciOiJub25lIn0." + Base64.encodeToString(payload, flags) + ".")
        component.localDataStoreProvider.get().setTokenResult(FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result)
    }

    private fun enqueue(name: String, request: OneTimeWorkRequest) {
        workManager.enqueueUniqueWork(name, ExistingWorkPolicy.APPEND_OR_REPLACE, request).result.get()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(request.id)
    }

    /** A CoroutineWorker runs on Dispatchers.Default: poll, idling the main looper, until [done]. */
    private fun await(id: UUID, done: (WorkInfo) -> Boolean = { it.state.isFinished }): WorkInfo {
        val deadline = System.currentTimeMillis() + 20_000
        var info = workManager.getWorkInfoById(id).get()!!
        while (!done(info) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            info = workManager.getWorkInfoById(id).get()!!
        }
        return info
    }

    private val time = DateTime(1_700_000_000_000L)
    private fun publicProfile(p: BackendStub.Profile) = PublicUserProfile(p.id, p.name, "", "", "", "", "", "", time, time, null, UserStatus.Active)

    /**
     * [profile] signed in with an active profile, its main realm holding what Realm sync (not served) would have
     * brought: the identity, the public and private profile, and [stored]; closed again, so that a worker opens it.
     */
    private fun activeSession(profile: BackendStub.Profile, vararg stored: NamedItem) = runBlocking {
        signIn(profile, active = true)
        // the private profile comes only from the server (the client can't create it): written straight into the file
        Realm.open((main as RealmManager).createConfiguration(profile.id)).run {
            writeBlocking { copyToRealm(RLPrivateUserProfile().apply { _id = profile.id; messagingId = profile.id }) }
            close()
        }
        main.awaitState(false).getOrThrow()
        val public = publicProfile(profile)
        for (item in listOf(public, Identity(profile.id, listOf(public), time, time), *stored)) {
            main.openChannel(item::class, null).resolveFirstItem(item, null).getOrThrow()
        }
        main.sendRaw(null, false).getOrThrow()
    }

    private val connected = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    @Test
    fun tmpFilesDeletionWorkerEmptiesTheStorageFolders() {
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
        signIn(bob)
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

    private fun uploadArchive(path: String?, active: Boolean = true): Pair<WorkInfo, List<Float>> {
        val ann = backend.state.addProfile("Ann").apply { this.active = active }
        signIn(ann)
        // as ChatImportViewModel enqueues it for a picked chat archive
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
    fun uploadWhatsAppArchiveWorkerMarksARefusedUploadFailed() = runBlocking {
        val archive = File(app.cacheDir, "WhatsApp Chat with Bob.zip").apply { writeBytes(ByteArray(1024)) }
        // the backend refuses a deactivated user's upload
        val (info, _) = uploadArchive(archive.toUri().toString(), active = false)

        assertEquals(WorkInfo.State.FAILED, info.state)
        assertEquals(UploadState.Failure.name, app.dataStore.data.first()[PreferenceKeys.whatsAppChatImportStateKey])
        assertTrue(archive.exists())
    }

    @Test
    fun uploadWhatsAppArchiveWorkerFailsWithoutAnArchive() {
        val (info, _) = uploadArchive(null)
        assertEquals(WorkInfo.State.FAILED, info.state)
        assertEquals("zip file path is null", info.outputData.getString("UPLOAD_WHATSAPP_ARCHIVE_ERROR"))
        assertTrue(backend.state.files.isEmpty())
    }

    private fun injectMessage(input: Data): WorkInfo {
        // as LoopsMessagingService enqueues it for a message that carries its encoded form
        val request = OneTimeWorkRequestBuilder<MessageInjectionWorker>().setInputData(input).build()
        enqueue(MessageInjectionWorker::class.simpleName!!, request)
        return await(request.id)
    }

    @Test
    fun messageInjectionWorkerStoresTheMessageAndItsAnnouncementStatusThenUpdatesOnlyItsReactions() = runBlocking<Unit> {
        val message = EncodedMessage(
            "m1", "hi", time, time, MessageStatus2.Sent, MessageType.Text, null, EncodedPublicUserProfile("ann"), false, false,
            true, emptySet(), null, "c1", emptySet(), emptySet(), setOf("bob"), emptyList(), emptyList(), LastUpdateAction.Created,
            listOf("ann", "bob"),
        )
        d_2.c = "bob"
        val info = injectMessage(workDataOf("encodedMessage" to gson.toJson(message), "isAnnouncementMessage" to true))
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        // in the app's local realm (LocalRealmManager)
        val messages = { local.openChannel(EncodedMessage::class, null) }
        assertEquals(message, messages().markRead("m1").getOrThrow())
        val status = local.openChannel(LocalMessageStatus::class, null).markRead("m1_bob").getOrThrow() as LocalMessageStatus
        assertEquals(listOf("m1", "c1", "false", "[bob]"), listOf(status.messageId, status.channelId, "${status.isRead}", "${status.subs}"))

        // Stored already: only the reactions, the update action and the update time are taken.
        val later = time.plusMinutes(5)
        val reaction = EncodedMessageReaction("r1", "+1", EncodedPublicUserProfile("bob"), later, later)
        val update = message.copy(text = "edited", updatedAt = later, messageReactions = listOf(reaction), lastUpdateAction = LastUpdateAction.ReactionAdded)
        assertEquals(WorkInfo.State.SUCCEEDED, injectMessage(workDataOf("encodedMessage" to gson.toJson(update), "isAnnouncementMessage" to false)).state)
        assertEquals(update.copy(text = "hi"), messages().markRead("m1").getOrThrow())
    }

    @Test
    fun messageInjectionWorkerFailsWithoutTheEncodedMessage() {
        val info = injectMessage(workDataOf("isAnnouncementMessage" to false))
        assertEquals(WorkInfo.State.FAILED, info.state)
        assertFalse(local.isOpen())
    }

    /** An attachment at a storage server of its own (the backend stand-in serves no files), fetched once. */
    private fun storage(body: String) = MockWebServer().apply { enqueue(MockResponse().setBody(body)); start() }

    @Test
    fun attachmentFileDeletionWorkerRemovesTheCachedFile() = runBlocking {
        val web = storage("report")
        val url = web.url("/files/report.txt").toString()
        // cached as a message's attachment is, through the app's content provider
        val file = (component.contentProviderProvider.get() as AttachmentContents)
            .fetchContent(url, "txt", "h1", MessageType.File, null, null, true).getOrThrow()
        web.shutdown()
        assertEquals("report", file.readText())
        // as AttachmentDeletedHandler enqueues it when the message is deleted
        val request = OneTimeWorkRequestBuilder<AttachmentFileDeletionWorker>().setInputData(workDataOf("message_type" to "File",
            "attachment_url" to url, "attachment_hash" to "h1", "attachment_ext" to "txt", "attachment_width" to 0)).build()
        enqueue(AttachmentFileDeletionWorker::class.qualifiedName!!, request)

        assertEquals(WorkInfo.State.SUCCEEDED, await(request.id).state)
        assertFalse(file.exists())
    }

    // Bad input: the attachment workers check their input before they ask the content provider.
    @Test
    fun attachmentFileDeletionWorkerFailsWithoutTheAttachmentUrl() {
        // as AttachmentDeletedHandler enqueues it, here with no url
        val request = OneTimeWorkRequestBuilder<AttachmentFileDeletionWorker>().setInputData(
            workDataOf("message_type" to "File", "attachment_hash" to "h1", "attachment_ext" to "pdf", "attachment_width" to 0),
        ).build()
        enqueue(AttachmentFileDeletionWorker::class.qualifiedName!!, request)
        assertEquals(WorkInfo.State.FAILED, await(request.id).state)
    }

    /** As LoopsMessagingService enqueues it for a message with an attachment. */
    private fun download(input: Data): WorkInfo {
        val request = OneTimeWorkRequestBuilder<FileAttachmentDownloaderWorker>().setInputData(input).setConstraints(connected).build()
        enqueue(FileAttachmentDownloaderWorker::class.simpleName!!, request)
        return await(request.id) { it.state.isFinished || (it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0) }
    }
    private val video = arrayOf("hash" to "h1", "ext" to "mp4", "width" to 640, "height" to 480, "type" to "Video")

    @Test
    fun fileAttachmentDownloaderWorkerFetchesTheAttachmentIntoTheFileCache() {
        val web = storage("movie")
        val info = download(workDataOf("size" to 5, "url" to web.url("/v.mp4").toString(), *video))
        web.shutdown()

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals("movie", File(app.cacheDir, "files/h1.mp4").readText())
    }

    @Test
    fun fileAttachmentDownloaderWorkerRetriesWithoutTheUrlAndSkipsLargeFiles() {
        val retried = download(workDataOf("size" to 1024, *video))
        assertEquals(listOf(WorkInfo.State.ENQUEUED, 1), listOf(retried.state, retried.runAttemptCount))
        workManager.cancelWorkById(retried.id).result.get()
        // 1 MiB and more is left for later: success without a fetch
        assertEquals(WorkInfo.State.SUCCEEDED, download(workDataOf("size" to (1 shl 20), "url" to "https://cdn.example/v.mp4", *video)).state)
    }

    @Test
    fun realmDeletionWorkerDeletesTheRealmAndReportsTheDeactivationOnce() {
        val ann = backend.state.addProfile("Ann")
        signIn(ann)
        runBlocking { main.awaitState(false).getOrThrow() }
        val realmFile = File((main as RealmManager).createConfiguration(ann.id).path)
        assertTrue(realmFile.exists())
        // as LoopsMessagingService enqueues it for a forceLogout command
        val request = OneTimeWorkRequestBuilder<RealmDeletionWorker>().setInputData(workDataOf("messaging_id" to ann.id)).build()
        enqueue(RealmDeletionWorker::class.simpleName!!, request)

        assertEquals(WorkInfo.State.SUCCEEDED, await(request.id).state)
        assertFalse(main.isOpen() || realmFile.exists())
        await(request.id) { ann.disabled }
        assertTrue(ann.disabled)
        assertTrue(runBlocking { component.eventTracker.get().isUserDeactivated() })
    }

    @Test
    fun realmDeletionWorkerLeavesAnAlreadyDeactivatedUserAlone() {
        val ann = backend.state.addProfile("Ann")
        signIn(ann)
        runBlocking { component.eventTracker.get().setUserDeactivated(true) }
        val request = OneTimeWorkRequestBuilder<RealmDeletionWorker>().setInputData(workDataOf("messaging_id" to ann.id)).build()
        enqueue(RealmDeletionWorker::class.simpleName!!, request)

        assertEquals(WorkInfo.State.SUCCEEDED, await(request.id).state)
        assertFalse(ann.disabled)
    }

    @Test
    fun realmDatabaseUpdaterWorkerFailsWithoutAMessageId() {
        signIn(backend.state.addProfile("Ann"))
        // as LoopsMessagingService enqueues it, here with no message id
        val request = OneTimeWorkRequestBuilder<RealmDatabaseUpdaterWorker>()
            .setInputData(workDataOf("isReactionMessage" to false, "isAnnouncementMessage" to false)).build()
        enqueue(RealmDatabaseUpdaterWorker::class.simpleName!!, request)

        assertEquals(WorkInfo.State.FAILED, await(request.id).state)
    }

    @Test
    fun uploadFcmTokenAndBackgroundSyncSkipWithoutAnActiveProfile() {
        // A signed-in user whose token names no profile has not finished onboarding.
        signIn(backend.state.addProfile("Ann"))
        val upload = OneTimeWorkRequestBuilder<UploadFcmTokenWorker>().setInputData(workDataOf("token" to "fcm-1")).build()
        enqueue(UploadFcmTokenWorker::class.simpleName!!, upload)
        assertEquals(WorkInfo.State.SUCCEEDED, await(upload.id).state)

        // as LifecycleSyncObserver enqueues it when the app stops
        val sync = OneTimeWorkRequestBuilder<RealmBackgroundSyncWorker>().setInputData(Data.EMPTY).setConstraints(connected).build()
        enqueue(RealmBackgroundSyncWorker::class.simpleName!!, sync)
        assertEquals(WorkInfo.State.SUCCEEDED, await(sync.id).state)
        assertFalse(main.isOpen())
    }

    @Test
    fun updateKnownLoopersWorkerSucceedsWithNoContactsToSend() {
        val ann = backend.state.addProfile("Ann")
        signIn(ann)
        val request = OneTimeWorkRequestBuilder<UpdateKnownLoopersWorker>().setInputData(Data.EMPTY).build()
        enqueue(UpdateKnownLoopersWorker::class.simpleName!!, request)

        assertEquals(WorkInfo.State.SUCCEEDED, await(request.id).state)
        assertNull(ann.contacts)
    }

    @Test
    fun uploadFcmTokenWorkerRegistersTheTokenOnTheSignedInProfile() = runBlocking {
        val ann = backend.state.addProfile("Ann")
        activeSession(ann)
        // as LoopsMessagingService.onNewToken enqueues it
        val request = OneTimeWorkRequestBuilder<UploadFcmTokenWorker>().setInputData(workDataOf("token" to "fcm-1")).build()
        enqueue(UploadFcmTokenWorker::class.simpleName!!, request)

        assertEquals(WorkInfo.State.SUCCEEDED, await(request.id).state)
        // on the profile in the main realm: the server gets it through Realm sync, which is not served
        val profile = main.openChannel(PrivateUserProfile::class, null).markRead(ann.id).getOrThrow() as PrivateUserProfile
        assertEquals(listOf("fcm-1"), profile.pushTokens.map { it.token })
    }

    @Test
    fun realmDatabaseUpdaterWorkerMarksTheStoredMessageDeliveredAndReportsIt() = runBlocking {
        val ann = backend.state.addProfile("Ann")
        val bob = backend.state.addProfile("Bob")
        val sent = backend.state.addMessage(backend.state.addChannel(ann, bob), ann, "hi")
        val message = Message(sent.id, "hi", time, time, null, MessageStatus2.Sent, MessageType.Text, null, publicProfile(ann),
            channelId = sent.channelId, readIds = setOf(ann.id), deliveredIds = setOf(ann.id), recipientIds = setOf(ann.id, bob.id),
            mentionedProfiles = emptyList(), messageReactions = emptyList(), lastUpdateAction = LastUpdateAction.Created,
            subs = listOf(ann.id, bob.id))
        activeSession(bob, publicProfile(ann), message)
        // as LoopsMessagingService enqueues it for a new message pushed to Bob's device
        val request = OneTimeWorkRequestBuilder<RealmDatabaseUpdaterWorker>()
            .setInputData(workDataOf("messageId" to sent.id, "isReactionMessage" to false, "isAnnouncementMessage" to false)).build()
        enqueue(RealmDatabaseUpdaterWorker::class.simpleName!!, request)

        assertEquals(WorkInfo.State.SUCCEEDED, await(request.id).state)
        val stored = main.openChannel(Message::class, null).markRead(sent.id).getOrThrow() as Message
        assertEquals(setOf(ann.id, bob.id), stored.deliveredIds)
        // and the delivery report to the backend, by the MarkAsDeliveredWorker it enqueues
        await(request.id) { sent.deliveredTo.isNotEmpty() }
        assertEquals(listOf(bob.id), sent.deliveredTo.toList())
    }

    @Test
    fun realmBackgroundSyncWorkerHandsThePendingLocalMessagesToTheMainRealm() = runBlocking {
        val ann = backend.state.addProfile("Ann")
        activeSession(ann)
        // a message written while offline, in the local realm
        val pending = EncodedMessage(
            "m1", "hi", time, time, MessageStatus2.Sending, MessageType.Text, null, EncodedPublicUserProfile(ann.id), false, false,
            false, emptySet(), null, "c1", emptySet(), emptySet(), emptySet(), emptyList(), emptyList(), LastUpdateAction.Created,
            listOf(ann.id),
        )
        local.awaitState(false).getOrThrow()
        local.openChannel(EncodedMessage::class, null).resolveFirstItem(pending, null).getOrThrow()
        // as LifecycleSyncObserver enqueues it when the app stops
        val request = OneTimeWorkRequestBuilder<RealmBackgroundSyncWorker>().setInputData(Data.EMPTY).setConstraints(connected).build()
        enqueue(RealmBackgroundSyncWorker::class.simpleName!!, request)

        assertEquals(WorkInfo.State.SUCCEEDED, await(request.id).state)
        assertEquals("hi", (main.openChannel(Message::class, null).markRead("m1").getOrThrow() as Message).text)
        assertNull(local.openChannel(EncodedMessage::class, null).markRead("m1").getOrThrow())
    }

    @Test
    fun updateKnownLoopersWorkerSendsThePhoneBooksMobileContacts() = runBlocking {
        val ann = backend.state.addProfile("Ann")
        activeSession(ann)
        // the session as the app's start makes it, then the phone book read with the contacts permission
        (component.authManagerProvider.get() as AuthManager).observeLoginState()
        val session = component.loggedInComponentManagerProvider.get() as LoggedInComponentManager
        session.getMessenger().authenticate(main.awaitState(false).getOrThrow()).getOrThrow()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        (component.contactsSyncManagerProvider.get() as ContactsSyncManager).refreshContacts().getOrThrow()
        val request = OneTimeWorkRequestBuilder<UpdateKnownLoopersWorker>().setInputData(Data.EMPTY).build()
        enqueue(UpdateKnownLoopersWorker::class.simpleName!!, request)

        assertEquals(WorkInfo.State.SUCCEEDED, await(request.id).state)
        assertEquals(gson.toJsonTree(listOf(ProfileEndpoint.RawContact("Ann", listOf("+14155552671")))), ann.contacts)
    }
}
