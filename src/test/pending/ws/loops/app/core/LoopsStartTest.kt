package ws.loops.app.core

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.node.RootForTest
import androidx.test.core.app.ApplicationProvider
import app.channel.ErrorMessage
import app.theme.ThemeMode
import app.navigation.CreateOrJoinWorkspaceDestination
import app.theme.EmailTokenStore
import app.theme.LocalDataStore
import app.theme.UserPreferencesRepository
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import navigation.LoginDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ws.loops.app.DeviceLikeTestRunner
import ws.loops.app.R
import ws.loops.common.network.Backend

/**
 * The program's start as a device makes it: the manifest's application (LoopsApplication, its fields filled by its
 * own component) and then the launcher activity from a launcher intent, against the backend stand-in.
 */
@RunWith(DeviceLikeTestRunner::class)
class LoopsStartTest {
    @get:Rule val backend = Backend()
    private val app get() = ApplicationProvider.getApplicationContext<LoopsApplication>()

    /** Starts LoopsActivity and waits for its view model to choose a destination or show a message. */
    private fun launch(): LoopsActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LoopsActivity::class.java)
        val activity = Robolectric.buildActivity(LoopsActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.viewModel.currentDestination.value == null && activity.viewModel.errorMessage.value == null &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return activity
    }

    /** The launcher's content: the loading overlay (the click-consuming box and its progress indicator). */
    private fun overlayNodes(activity: LoopsActivity) =
        (activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as RootForTest)
            .semanticsOwner.unmergedRootSemanticsNode.children

    @Test
    fun launcherShowsTheOverlayAndGoesToLoginForTheSignInTokensOrganization() {
        val ann = backend.state.addProfile("Ann", email = "ann@acme.example")
        backend.state.addOrganization("Acme", ann)
        backend.state.signIns["token-1"] = ann.id
        EmailTokenStore(LocalDataStore(app, Gson()).prefs).setToken("token-1")

        val activity = launch()

        // the activity's injected fields (internal: read as the fields they compile to) and the view model's
        // dependencies come from the application's component
        val navigation = (app.generatedComponent() as app.theme.AppComponent).navigationManagerProvider.get()
        assertSame(navigation, LoopsActivity::class.java.getField("initializer").get(activity))
        assertSame(navigation, activity.viewModel.navigator)
        assertNotNull(overlayNodes(activity).singleOrNull())
        assertEquals(LoginDestination, activity.viewModel.currentDestination.value)
    }

    @Test
    fun withoutAnOrganizationTheLauncherGoesToCreateOrJoin() {
        val bob = backend.state.addProfile("Bob", email = "bob@nowhere.example")
        backend.state.signIns["token-2"] = bob.id
        EmailTokenStore(LocalDataStore(app, Gson()).prefs).setToken("token-2")

        assertEquals(CreateOrJoinWorkspaceDestination, launch().viewModel.currentDestination.value)
    }

    @Test
    fun withoutASignInTokenTheLauncherShowsTheSignInError() {
        val activity = launch()
        assertEquals(null, activity.viewModel.currentDestination.value)
        assertEquals(app.getString(R.string.sign_in_error), (activity.viewModel.errorMessage.value as ErrorMessage).text)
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
