package ws.loops.app.core

import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.node.RootForTest
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.navigation2.NavigateWithResult
import app.theme.ThemeMode
import app.theme.UserPreferencesRepository
import app.theme.dataStore
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import java.time.Duration
import kotlinx.coroutines.runBlocking
import navigation.MainDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import ws.loops.app.DeviceLikeTestRunner
import ws.loops.common.network.Backend

/**
 * The program's start as a device makes it: the manifest's application (LoopsApplication, its fields filled by its
 * own component) and then the launcher activity from a launcher intent, against the backend stand-in. The login
 * state chooses the start: signed out, the onboarding; signed in with a profile (Approved), the intent is handled.
 */
@RunWith(DeviceLikeTestRunner::class)
class LoopsStartTest {
    @get:Rule val backend = Backend()
    private val app get() = ApplicationProvider.getApplicationContext<LoopsApplication>()

    /**
     * Starts LoopsActivity and waits for its view model to choose a destination. Frames come only as the clock is
     * advanced, a frame at a time: the overlay's spinner animates for ever, which an idling looper would never finish.
     */
    private fun launch(): LoopsActivity {
        // the app's data store outlives a test in this JVM: each test starts from an empty one
        runBlocking { app.dataStore.edit { it.clear() } }
        ShadowChoreographer.setPaused(true)
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LoopsActivity::class.java)
        val activity = Robolectric.buildActivity(LoopsActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        } while (activity.viewModel.currentDestination.value == null && System.currentTimeMillis() < deadline)
        return activity
    }

    /** The launcher's content (setContent's ComposeView): the loading overlay, the click-consuming box and its spinner. */
    private fun overlayNodes(activity: LoopsActivity) =
        ((activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest)
            .semanticsOwner.unmergedRootSemanticsNode.children

    @Test
    fun withoutASessionTheLauncherShowsTheOverlayAndStartsTheOnboarding() {
        FirebaseAuth.getInstance().signOut()

        val activity = launch()

        // the activity's injected fields (internal: read as the fields they compile to) and the view model's
        // dependencies come from the application's component
        val navigation = (app.generatedComponent() as app.theme.AppComponent).navigationManagerProvider.get()
        assertSame(navigation, LoopsActivity::class.java.getField("initializer").get(activity))
        assertSame(navigation, activity.viewModel.navigator)
        assertNotNull(overlayNodes(activity).singleOrNull())
        assertEquals("intro_screen", activity.viewModel.currentDestination.value?.route)
    }

    @Test
    fun aSignedInUserWithAProfileGoesToTheMainScreenThroughTheFirstSync() {
        val ann = backend.state.addProfile("Ann")
        // the custom token a server mints: the uid and the claims that name the user's profiles
        val payload = Gson().toJson(mapOf("uid" to ann.id, "claims" to mapOf("profile_ids" to listOf(ann.id))))
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        FirebaseAuth.getInstance().signInWithCustomToken("eyJhbGciOiJub25lIn0." + Base64.encodeToString(payload.toByteArray(), flags) + ".")

        val viewModel = launch().viewModel

        assertEquals(MainDestination, viewModel.currentDestination.value)
        val sync = viewModel.navigator.commands.tryReceive().getOrNull() as NavigateWithResult
        assertEquals("sync_screen?syncOnly=false" to MainDestination.route, sync.direction.label to sync.resultKey)
    }

    @Test
    fun theStoredThemeIsAppliedAtStart() {
        val preferences = UserPreferencesRepository(app, Gson())
        for ((mode, night) in listOf(
            ThemeMode.Light to AppCompatDelegate.MODE_NIGHT_NO,
            ThemeMode.Dark to AppCompatDelegate.MODE_NIGHT_YES,
            ThemeMode.System to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
        )) {
            runBlocking { preferences.setUiTheme(mode) }
            app.onCreate()
            assertEquals(mode.name, night, AppCompatDelegate.getDefaultNightMode())
        }
    }
}
