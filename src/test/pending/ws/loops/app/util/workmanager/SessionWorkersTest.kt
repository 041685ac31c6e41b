package ws.loops.app.util.workmanager

// Pending (src/test/pending is not compiled): the five session workers, which need the start loop's AuthManager and
// LoggedInComponentManager. When the loop joins, the members of this class move into WorkersTest
// (src/test/java/ws/loops/app/util/workmanager/WorkersTest.kt), after its last test, with the imports below that it
// lacks: they run on its backend, component, metrics, initWorkManager, enqueue and await. Each worker is made by the
// app's own assisted factory, the component's provider that HiltApplicationBase registers under its class name.

import backend.BackendStub
import com.google.firebase.auth.FirebaseAuth
import dagger.internal.Provider as DaggerProvider
import org.junit.Assert.assertNull

class SessionWorkersTest {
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
