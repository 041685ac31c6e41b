/*
 * Tests the country picker, push-permission and contacts-permission view models under Robolectric,
 * each built by hand from an application-level component plus local fakes. A metrics fake appends
 * every reported metric or error event to `reported`, and an onboarding-listener fake appends
 * shown steps to `shown`, so assertions read those lists after calling into a model. Every model
 * gets an activity provider whose activity is null. waitFor polls a reading because some model
 * states, such as the filtered countries, are filled asynchronously.
 */
package ws.loops.app.viewModel.onboarding

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import app.auth.OnboardingListener
import app.di.AppModule
import app.sync.ActivityProvider
import app.theme.AppComponent
import com.google.firebase.FirebaseApp
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.util.Collections
import metrics.MetricsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ws.loops.app.viewModel.ContactsPermissionViewModel
import ws.loops.app.viewModel.PushPermissionViewModel
import ws.loops.app.viewModel.onboarding.phone.CountryPickerViewModel

/** The onboarding view models that stand on the activity's base: the country picker and the two permission steps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingLeafViewModelsTest {
    /**
     * Initializes Firebase on the Robolectric application as the field is set, before the
     * component below is built from that application.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>().also { FirebaseApp.initializeApp(it) }
    private val component = AppComponent(ApplicationContextModule(app), AppModule())
    private val noActivity = object : ActivityProvider { override val activity = null }
    /**
     * Wrapped in a synchronized list so that additions from whatever thread a model reports on go
     * through the list's lock.
     */
    private val reported = Collections.synchronizedList(mutableListOf<AnalyticsEvent>())
    private val metrics = object : MetricsProvider {
        // Metrics and errors both land in the same list, and params and message are dropped, so
        // tests compare only the sequence of events.
        override fun reportMetric(event: AnalyticsEvent, params: Map<AnalyticsParam, String>?) { reported += event }
        override fun reportError(event: AnalyticsEvent, message: String) { reported += event }
        override fun reset() {}
    }
    private val shown = mutableListOf<AnalyticsEvent>()
    private val listener = object : OnboardingListener {
        // Only onStepShown records anything; every other listener callback is a no-op.
        override fun onStepShown(event: AnalyticsEvent) { shown += event }
        override fun onNameChanged(name: String) {}
        override fun onEmailChanged(email: String) {}
        override fun onPasswordChanged(password: String) {}
        override fun onEventEmitted(event: common.AppUtils) {}
        override fun onFinished() {}
    }

    /**
     * Polls read every 10 ms until condition holds or 20 s pass, and returns the last value either
     * way, so a timeout shows up as a failed assertion on that value rather than as an exception.
     * For example, a filtered map that stays empty is returned empty and assertEquals fails.
     */
    private fun <T> waitFor(read: () -> T, condition: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 20_000
        var value = read()
        while (!condition(value) && System.currentTimeMillis() < deadline) { Thread.sleep(10); value = read() }
        return value
    }

    @Test
    fun countryPickerStartsAtTheNetworksCallingCodeAndFiltersCountriesByName() {
        // Sets the simulated network country to "de" before the model is built, because
        // countryCode is checked right after construction and must come out as +49.
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkCountryIso("de")
        val model = CountryPickerViewModel(app, noActivity, component.navigationManagerProvider.get(), metrics, listener)

        assertEquals("+49", model.countryCode)
        // Constructing the model reports exactly one shown-step event.
        assertEquals(listOf(AnalyticsEvent.OnboardingCountryPickerScreenEntered), shown)
        val names = model.countriesByName.values.map { it.name }
        // Countries come in name order: the list of names equals its own sorted copy.
        assertEquals(names.sorted(), names)
        // Before any query, the filtered map, once filled, equals the whole name-ordered map.
        assertEquals(model.countriesByName, waitFor({ model.filteredCountries.value }) { it.isNotEmpty() })

        // The query mixes case and has spaces around it, yet only Germany matches, so the filter
        // ignores case and outer whitespace.
        model.query.value = "  gERman "
        // Waits until fewer than 5 countries remain, which shows the query has been applied.
        val found = waitFor({ model.filteredCountries.value }) { it.size < 5 }
        assertEquals(listOf("+49"), found.keys.toList())
        assertEquals("Germany", found.getValue("+49").name)
    }

    @Test
    fun pushPermissionIsRequestedOnlyWhileNotificationsAreOff() {
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val navigator = component.navigationManagerProvider.get()
        // permissionRequested is checked right after construction, so a new model is built after
        // each change: notifications enabled gives false, disabled gives true.
        notifications.setNotificationsEnabled(true)
        assertFalse(PushPermissionViewModel(app, noActivity, navigator, metrics).permissionRequested.value)
        notifications.setNotificationsEnabled(false)
        assertTrue(PushPermissionViewModel(app, noActivity, navigator, metrics).permissionRequested.value)
    }

    @Test
    fun aDeniedContactsPermissionStaysDeniedAndIsReportedEachTime() {
        val model = ContactsPermissionViewModel(
            app, noActivity, component.navigationManagerProvider.get(), component.dispatcherProviderProvider.get(), metrics,
            component.contactsSyncManagerProvider.get() as app.sync.ContactsSyncManager
        )
        // A new model starts with the permission not denied.
        assertFalse(model.isPermissionDenied.value)
        model.onPermissionDenied()
        model.onPermissionDenied()
        // Two denials leave the flag true and report the denial event twice, once per call, with
        // no deduplication.
        assertTrue(model.isPermissionDenied.value)
        assertEquals(listOf(AnalyticsEvent.ContactsPermissionDenied, AnalyticsEvent.ContactsPermissionDenied), reported)
    }
}
