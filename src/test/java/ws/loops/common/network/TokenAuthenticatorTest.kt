/*
 * Runs TokenManager over Firebase auth under Robolectric, with TokenAuthenticator plugged into a
 * LoopsServer. The first test's client sends an ID token issued two hours earlier on every
 * request. The update then succeeds only if the authenticator fetches a fresh token and retries
 * the call. After sign-out, no fresh token can be had and the same call fails. The second test
 * checks that a fetched token is saved in LocalDataStore and that its claims are published.
 * Firebase tasks report on the main looper, so both tests make their calls through offMain.
 */
package ws.loops.common.network

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.DispatcherProvider
import app.auth.TokenManager
import app.media2.FileLogger
import app.navigation2.NavigationManager
import app.sync.AnalyticsTracker
import app.theme.LocalDataStore
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TokenAuthenticatorTest {
    @get:Rule val backend = Backend()

    /** A call refused for its expired ID token is sent again once with a fresh one; signed out, the refusal stands. */
    @Test fun expiredTokenIsRefreshedAndTheCallRetried() {
        val ann = backend.state.addProfile("Ann")
        // The custom token is Ann's profile id, so the token fetched later is for her.
        FirebaseAuth.getInstance().signInWithCustomToken(ann.id)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The navigator's analytics go to Firebase Analytics, which the application initialises first.
        FirebaseApp.initializeApp(context)
        val tokens = TokenManager(DispatcherProvider(), NavigationManager(DispatcherProvider(), AnalyticsTracker()), LocalDataStore(context, Gson()))
        // issuedAt is in seconds, so subtracting 7200 dates the token two hours before now.
        val stale = backend.stub.idToken(ann.id, issuedAt = System.currentTimeMillis() / 1000 - 7200)
        // This interceptor fixes the stale token on the request, so the successful update below
        // depends on the authenticator's retry.
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $stale").build()) }
            .build()
        val server = LoopsServer(Gson(), "https://prod-api.example/", client, FileLogger(context, DispatcherProvider()), TokenAuthenticator(tokens), 0)

        assertTrue(offMain { ProfileEndpoint(server).updateTimeZoneId("Europe/Berlin") }.isSuccess)
        assertEquals("Europe/Berlin", ann.timeZoneId)

        FirebaseAuth.getInstance().signOut()
        assertTrue(offMain { ProfileEndpoint(server).updateTimeZoneId("UTC") }.isFailure)
        // The refused call left the time zone unchanged.
        assertEquals("Europe/Berlin", ann.timeZoneId)
    }

    /** A token that Firebase gives is kept: stored for the next call, and its claims published. */
    @Test fun aFetchedTokenIsStoredAndItsClaimsPublished() {
        FirebaseAuth.getInstance().signInWithCustomToken("ann")
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        FirebaseApp.initializeApp(context)
        val preferences = LocalDataStore(context, Gson())
        val tokens = TokenManager(DispatcherProvider(), NavigationManager(DispatcherProvider(), AnalyticsTracker()), preferences)

        val token = offMain { tokens.fetchIdToken(false) }.getOrThrow()
        assertEquals(token, preferences.getTokenResult()?.token)
        // The "sub" claim is the id given to the sign-in above.
        assertEquals("ann", tokens.claims.value["sub"])
        FirebaseAuth.getInstance().signOut()
    }

    /** Runs the call on another thread while the main looper (where Firebase tasks report) keeps running. */
    private fun <T> offMain(call: suspend () -> T): T {
        // The call runs on the IO dispatcher. The loop drains the main looper every 10 ms until
        // the call completes, with no time limit. Once it is done, await returns the value or
        // rethrows the call's exception.
        val result = GlobalScope.async(Dispatchers.IO) { call() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { result.await() }
    }
}
