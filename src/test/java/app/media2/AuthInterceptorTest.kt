/*
 * Checks the headers AuthInterceptor adds to OkHttp requests sent to a MockWebServer. A stored,
 * unexpired ID token becomes the bearer, an expired one sends no Authorization header, and the
 * platform header is set. Token results are written to LocalDataStore between the calls, so each
 * request reflects the one stored last.
 */
package app.media2

import androidx.test.core.app.ApplicationProvider
import app.auth.DispatcherProvider
import app.auth.TokenManager
import app.navigation2.NavigationManager
import app.sync.AnalyticsTracker
import app.theme.LocalDataStore
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.GetTokenResult
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthInterceptorTest {
    /** A stored, unexpired ID token goes out as the bearer; an expired one with no signed-in user leaves the call bare. */
    @Test fun storedTokenIsSentUntilItExpires() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The navigator's analytics go to Firebase Analytics, which the application initialises first.
        FirebaseApp.initializeApp(context)
        val preferences = LocalDataStore(context, Gson())
        // The interceptor reads the stored token from the preferences, and this TokenManager is
        // built over the same preferences.
        val tokens = TokenManager(DispatcherProvider(), NavigationManager(DispatcherProvider(), AnalyticsTracker()), preferences)
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(preferences, tokens)).build()
        // Two empty responses are queued, one for each call; url() starts the server.
        val server = MockWebServer().apply { repeat(2) { enqueue(MockResponse()) } }
        // Seconds since the epoch, the unit used for the "exp" claim in the token maps below.
        val now = System.currentTimeMillis() / 1000

        // Expires one hour (3600 s) from now.
        preferences.setTokenResult(GetTokenResult("fresh", mapOf("exp" to now + 3600)))
        // close releases the response. takeRequest returns the recorded requests in arrival order.
        client.newCall(Request.Builder().url(server.url("/a")).build()).execute().close()
        val sent = server.takeRequest()
        assertEquals("Bearer fresh", sent.getHeader("Authorization"))
        assertEquals("android", sent.getHeader("X-ZZ-Platform"))

        // Expired 60 s ago. Nothing in the test signs a user in, so the request below goes out
        // without the header.
        preferences.setTokenResult(GetTokenResult("stale", mapOf("exp" to now - 60)))
        client.newCall(Request.Builder().url(server.url("/b")).build()).execute().close()
        assertNull(server.takeRequest().getHeader("Authorization"))
        server.shutdown()
    }
}
