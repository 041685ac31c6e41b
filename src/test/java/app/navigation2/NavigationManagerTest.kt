/*
 * Drives NavigationManager against a real NavHostController with a Compose graph of three routes.
 * The manager only queues commands on its commands channel. runSent drains that channel, running
 * each command with the unconfined scope and the controller, so every assertion follows a drain.
 * The test goes through navigating, navigating with a callback, saving a result and popping,
 * observing the result key on the screen below, and finally popping back to the start route.
 */
package app.navigation2

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.auth.DispatcherProvider
import app.nav2.Labeled
import app.sync.AnalyticsTracker
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationManagerTest {
    /**
     * A route is any Labeled whose label is the destination's route string.
     */
    private fun route(name: String) = object : Labeled { override fun getLabel() = name }

    @Test
    fun commandsNavigatePassResultsAndPop() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        FirebaseApp.initializeApp(app)
        val nav = NavHostController(app)
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.setViewModelStore(ViewModelStore())
        nav.graph = nav.createGraph(startDestination = "home") {
            composable("home") {}
            composable("chat") {}
            composable("pick") {}
        }
        val manager = NavigationManager(DispatcherProvider(), AnalyticsTracker())
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // tryReceive fails once the channel is empty, so getOrNull gives null and the loop ends.
        // Commands queued while draining are run too.
        fun runSent() { while (true) manager.commands.tryReceive().getOrNull()?.invoke(scope, nav) ?: break }

        // A command that pops up to the start route leaves only the new screen above it.
        manager.navigate(route("chat"), "home", false)
        var ranAfter = false
        // The callback runs only when its command is drained, which is why the flag is checked
        // after runSent.
        manager.navigateAndThen(route("pick")) { ranAfter = true }
        runSent()
        // "chat" was pushed popping up to "home" with false as the third argument, and "home"
        // remains below it.
        assertEquals(listOf("home", "chat", "pick"), nav.currentBackStack.value.mapNotNull { it.destination.route })
        assertEquals(true, ranAfter)

        // A result saved on the top screen reaches the screen below, which observes its key.
        manager.saveState("done", "picked")
        manager.popBackStack()
        runSent()
        // The channel is unlimited, so trySend from the observer never fails for lack of room.
        val seen = Channel<Any?>(Channel.UNLIMITED)
        manager.observeKey(scope, "picked") { seen.trySend(it) }
        // The observer is registered after the pop, so it watches the key on "chat", the screen
        // now on top, where the saved value is expected.
        runSent()
        assertEquals("chat", nav.currentDestination?.route)
        // The value may be delivered later, so the test waits for it with a time limit instead of
        // reading it at once.
        assertEquals("done", withTimeout(20_000) { seen.receive() })

        manager.popBackStack("home")
        runSent()
        assertEquals("home", nav.currentDestination?.route)
    }
}
