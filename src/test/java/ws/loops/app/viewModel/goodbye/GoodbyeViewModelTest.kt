package ws.loops.app.viewModel.goodbye

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.goodbye.isLoading
import app.messaging2.SignedInSessionTest
import app.theme.LauncherViewModelComponent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.RegisteredDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import ws.loops.app.core.LoopsApplication

/** The goodbye screen's logout, on the view model the app's component makes for Ann's session over the backend stand-in. */
class GoodbyeViewModelTest : SignedInSessionTest() {
    private val context get() = ApplicationProvider.getApplicationContext<LoopsApplication>()

    @Before fun workManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // the device's push token, which the logout unregisters at the backend
        RegisteredDevice.storeToken(context, "ann-device:registration-token")
        backend.state.profiles.getValue(ann.id).pushTokens += "ann-device:registration-token"
        // the session's component, made as the app's start makes it: the identity holds it as signed in
        (component.authManagerProvider.get() as app.theme.AuthManager).signedIn = true
    }

    /** The goodbye view model for the route's flag; it starts the logout as it is made. */
    private fun goodbye(notifyUserDisabled: Boolean) =
        LauncherViewModelComponent(component, SavedStateHandle(mapOf("notifyUserDisabled" to notifyUserDisabled)))
            .hiltViewModelMap.getValue(GoodbyeViewModel::class.java).get() as GoodbyeViewModel

    /** Waits (running the main looper, where the logout clears Glide's memory) until the logout has ended. */
    private fun loggedOut(goodbye: GoodbyeViewModel) {
        await({ goodbye.isLoading.value }) { !it }
        assertFalse("the logout has ended", goodbye.isLoading.value)
    }

    @Test fun goodbyeSignsAnnOutAndEndsTheSession() {
        assertNotNull(session.component)
        val goodbye = goodbye(notifyUserDisabled = false)
        assertTrue(goodbye.isLoading.value)
        loggedOut(goodbye)
        assertEquals(ann.id, goodbye.userProfileState.value?.id)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(session.component)
        assertTrue(backend.state.profiles.getValue(ann.id).pushTokens.isEmpty())
        assertFalse(backend.state.profiles.getValue(ann.id).disabled)
        // the cleared cache keeps the file logger's folder, which it goes on writing to
        assertTrue(java.io.File(context.cacheDir, "logs").isDirectory)
    }

    @Test fun withTheRouteFlagGoodbyeDeactivatesTheAccountAtTheBackendAndSignsOut() {
        val goodbye = goodbye(notifyUserDisabled = true)
        loggedOut(goodbye)
        assertTrue(backend.state.profiles.getValue(ann.id).disabled)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(session.component)
    }
}
