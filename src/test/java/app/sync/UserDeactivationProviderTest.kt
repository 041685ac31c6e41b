/*
 * Checks that UserDeactivationProvider clears a leftover deactivated flag when it starts. Once
 * markDeactivated is called, it is checked to disable Ann's profile on the test backend, store the
 * flag, report one UserDisabled event and set its deactivatedState. That work finishes off the
 * test thread, so waitFor polls each condition, and the metrics stub records every event it
 * receives.
 */
package app.sync

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.DispatcherProvider
import app.theme.UserPreferencesRepository
import com.google.gson.Gson
import java.util.Collections
import kotlinx.coroutines.runBlocking
import metrics.MetricsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ws.loops.common.network.Backend
import ws.loops.common.network.ProfileEndpoint

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserDeactivationProviderTest {
    @get:Rule val backend = Backend()

    /**
     * It is synchronized because the provider may report from another thread while the test reads
     * the list.
     */
    private val reported = Collections.synchronizedList(mutableListOf<AnalyticsEvent>())
    private val metrics = object : MetricsProvider {
        // Both reporting methods record only the event, so an error report would also appear in
        // the list checked at the end.
        override fun reportMetric(event: AnalyticsEvent, params: Map<AnalyticsParam, String>?) { reported += event }
        override fun reportError(event: AnalyticsEvent, message: String) { reported += event }
        override fun reset() {}
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls every 10 ms and stops after 20 seconds without failing. The assertions that follow
        // then show any condition still unmet.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(10)
    }

    @Test
    fun aDeactivationIsStoredReportedAndSentToTheServerOnce() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val ann = backend.state.addProfile("Ann")
        val store = UserPreferencesRepository(app, Gson())
        // A flag left from an earlier run is cleared by the provider's first, undeactivated state.
        store.setUserDeactivated(true)

        // The endpoint talks to the test backend as Ann, so disabling her profile there is visible
        // as ann.disabled.
        val provider = UserDeactivationProvider(store, metrics, ProfileEndpoint(backend.server(ann)), DispatcherProvider())
        waitFor { runBlocking { !store.isUserDeactivated() } }
        assertFalse(store.isUserDeactivated())

        // as RealmDeletionWorker marks a user the server deactivated
        provider.markDeactivated()
        waitFor { ann.disabled && runBlocking { store.isUserDeactivated() } }
        assertTrue(ann.disabled)
        assertTrue(store.isUserDeactivated())
        // Exactly one UserDisabled event is reported, and nothing else, including nothing from the
        // initial clearing of the flag.
        assertEquals(listOf(AnalyticsEvent.UserDisabled), reported.toList())
        assertTrue(provider.deactivatedState.value)
    }
}
