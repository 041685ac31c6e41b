package ws.loops.app.viewModel.goodbye

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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

    @Test fun goodbyeSignsAnnOutToTheIntroScreenAndEndsTheSession() {
        assertNotNull(session.component)
        val nav = NavHostController(context)
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.setViewModelStore(ViewModelStore())
        nav.graph = nav.createGraph(startDestination = "goodbye_screen") { composable("goodbye_screen") {}; composable("intro_screen") {} }
        val goodbye = goodbye(notifyUserDisabled = false)
        assertTrue(goodbye.isLoading.value)
        loggedOut(goodbye)
        // the navigation the logout sent, as the screen host runs it
        val navigator = component.navigationManagerProvider.get() as app.navigation2.NavigationManager
        while (true) navigator.commands.tryReceive().getOrNull()?.invoke(CoroutineScope(Dispatchers.Unconfined), nav) ?: break
        assertEquals("intro_screen", nav.currentDestination?.route)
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
