package app.signin

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.DispatcherProvider
import app.auth.TokenManager
import app.navigation2.NavigationManager
import app.sync.AnalyticsTracker
import app.theme.LocalDataStore
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ws.loops.common.network.Backend
import ws.loops.common.network.EmailEndpoint

/** Email sign-in by a one-time code, through EmailAuthProvider against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailAuthProviderTest {
    @get:Rule val backend = Backend()

    @Test
    fun codeIsSentToTheTrimmedAddressAndAWrongCodeIsRefused() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val preferences = LocalDataStore(context, Gson())
        val tokens = TokenManager(DispatcherProvider(), NavigationManager(DispatcherProvider(), AnalyticsTracker()), preferences)
        val provider = EmailAuthProvider(EmailEndpoint(backend.server()), preferences, tokens, DispatcherProvider())

        // The surrounding spaces are stripped. The result and the key of the backend's sent-code
        // map are both the trimmed address.
        assertEquals("bob@acme.example", provider.signInWithOptions(EmailSignIn(" bob@acme.example ", false)).getOrThrow())
        val code = backend.state.sentCodes.getValue("bob@acme.example")
        // The address awaiting verification is kept in the shared preferences under
        // "email_to_verify".
        assertEquals("bob@acme.example", preferences.prefs.getString("email_to_verify", null))

        // Prefixing "x" to the code that was sent makes it differ from the real one, so the check
        // must refuse it.
        assertTrue(provider.updateEvent("bob@acme.example", "x$code").isFailure)
        assertFalse(provider.isSignedIn())
        assertTrue("bob@acme.example" !in backend.state.verifiedEmails)
        // a request that is not an email sign-in sends nothing
        assertTrue(provider.signInWithOptions(null).isFailure)
    }
}
