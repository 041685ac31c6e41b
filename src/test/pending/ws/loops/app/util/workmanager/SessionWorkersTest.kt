package ws.loops.app.util.workmanager

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.theme.AppComponent
import backend.BackendStub
import app.theme.UserPreferencesRepository
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ws.loops.app.core.LoopsApplication
import ws.loops.common.network.Backend

/**
 * The five session workers, enqueued as the app enqueues them, made by the app's own WorkManager configuration
 * (the factory HiltApplicationBase builds from the component's worker factories, keyed by class name), against the
 * backend stand-in. The application is the manifest's LoopsApplication.
 */
@RunWith(RobolectricTestRunner::class)
class SessionWorkersTest {
    @get:Rule val backend = Backend()
    private val app get() = ApplicationProvider.getApplicationContext<LoopsApplication>()
    private val component get() = app.generatedComponent() as AppComponent
    private lateinit var workManager: WorkManager

    @Before fun initWorkManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        workManager = WorkManager.getInstance(app)
    }

    private fun run(name: String, request: OneTimeWorkRequest): WorkInfo {
        workManager.enqueueUniqueWork(name, ExistingWorkPolicy.APPEND_OR_REPLACE, request).result.get()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(request.id)
        return await(request.id)
    }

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

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(10)
    }

    /** Ann signed in on this device through the firebase-auth stand-in, as the backend's custom token makes her. */
    private fun signIn(name: String): BackendStub.Profile {
        val profile = backend.state.addProfile(name)
        backend.state.signIns["token-$name"] = profile.id
        Tasks.await(FirebaseAuth.getInstance().signInWithCustomToken("token-$name"))
        return profile
    }

    @Test
    fun realmDeletionWorkerClosesBothRealmsAndReportsTheDeactivationOnce() {
        val ann = signIn("Ann")
        val preferences = component.eventTracker.get() as UserPreferencesRepository
        // as LoopsMessagingService enqueues it for a forceLogout command
        val request = OneTimeWorkRequestBuilder<RealmDeletionWorker>().setInputData(workDataOf("messaging_id" to ann.id)).build()
        assertEquals(WorkInfo.State.SUCCEEDED, run(RealmDeletionWorker::class.simpleName!!, request).state)

        assertFalse((component.channelRepositoryProvider.get() as app.channel.sync.Connection).isOpen())
        waitFor { ann.disabled }
        assertTrue(ann.disabled)
        assertTrue(runBlocking { preferences.isUserDeactivated() })
    }

    @Test
    fun realmDeletionWorkerLeavesAnAlreadyDeactivatedUserAlone() {
        val ann = signIn("Ann")
        runBlocking { (component.eventTracker.get() as UserPreferencesRepository).setUserDeactivated(true) }
        val request = OneTimeWorkRequestBuilder<RealmDeletionWorker>().setInputData(workDataOf("messaging_id" to ann.id)).build()
        assertEquals(WorkInfo.State.SUCCEEDED, run(RealmDeletionWorker::class.simpleName!!, request).state)
        assertFalse(ann.disabled)
    }

    @Test
    fun realmDatabaseUpdaterWorkerFailsWithoutAMessageId() {
        signIn("Ann")
        // as LoopsMessagingService enqueues it, here with no message id
        val request = OneTimeWorkRequestBuilder<RealmDatabaseUpdaterWorker>()
            .setInputData(workDataOf("isReactionMessage" to false, "isAnnouncementMessage" to false)).build()
        assertEquals(WorkInfo.State.FAILED, run(RealmDatabaseUpdaterWorker::class.simpleName!!, request).state)
    }

    @Test
    fun uploadFcmTokenAndBackgroundSyncSkipWithoutAnActiveProfile() {
        // A signed-in user whose token names no profile has not finished onboarding.
        signIn("Ann")
        val upload = OneTimeWorkRequestBuilder<UploadFcmTokenWorker>().setInputData(workDataOf("token" to "fcm-1")).build()
        assertEquals(WorkInfo.State.SUCCEEDED, run(UploadFcmTokenWorker::class.simpleName!!, upload).state)
        val sync = OneTimeWorkRequestBuilder<RealmBackgroundSyncWorker>().setInputData(Data.EMPTY).build()
        assertEquals(WorkInfo.State.SUCCEEDED, run(RealmBackgroundSyncWorker::class.simpleName!!, sync).state)
        assertFalse((component.channelRepositoryProvider.get() as app.channel.sync.Connection).isOpen())
    }

    @Test
    fun updateKnownLoopersWorkerSucceedsWithNoContactsToSend() {
        val ann = signIn("Ann")
        // as EnqueueKnownLoopersUpdate enqueues it
        val request = OneTimeWorkRequestBuilder<UpdateKnownLoopersWorker>().setInputData(Data.EMPTY).build()
        assertEquals(WorkInfo.State.SUCCEEDED, run(UpdateKnownLoopersWorker::class.simpleName!!, request).state)
        assertNull(ann.contacts)
    }
}
