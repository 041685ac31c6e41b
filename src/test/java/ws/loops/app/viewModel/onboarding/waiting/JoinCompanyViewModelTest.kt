/*
 * Checks that making the join-company view model copies sign-in token claims into the stored
 * onboarding fields, but only into a field that holds nothing yet. The test empties the stored
 * phone number, stores an email, and puts both claims on the token manager. It then builds the
 * view model by hand from the component's providers and makes no further call on it, so any
 * prefill must start from construction. Finally it idles the main looper until the phone number
 * appears or twenty seconds pass.
 */
package ws.loops.app.viewModel.onboarding.waiting

import app.messaging2.NoMetrics
import app.messaging2.NoOnboardingListener
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.auth.TokenManager
import app.media4.FirebaseProvider
import app.messaging2.SignedInSessionTest
import app.onboarding3.OnboardingDependencies
import app.sync.OrganizationRepository
import app.theme.AuthManager
import app.theme.UserPreferencesRepository
import kotlinx.coroutines.runBlocking
import metrics.MetricsProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ws.loops.common.network.OnboardingEndpoint

/** The join-company (waiting) step, Ann signed in (see SignedInSessionTest). */
class JoinCompanyViewModelTest : SignedInSessionTest() {
    /**
     * Handed straight to the constructor; nothing else in the test reads these two values.
     */
    private val metrics: MetricsProvider = NoMetrics
    private val listener: OnboardingListener = NoOnboardingListener

    @Test
    fun theSignInClaimsPrefillOnlyWhatIsNotStoredYet() = runBlocking {
        val dataStore = component.eventTracker.get() as UserPreferencesRepository
        // The wait below loops while the stored phone number is empty, so clearing it first is
        // what lets the prefill be seen.
        dataStore.setOnboardingPhoneNumber("")
        // Already stored, so it must survive even though the claims carry a different address
        // under "custom_email".
        dataStore.setOnboardingEmail("kept@acme.example")
        val tokens = component.tokenManagerProvider.get() as TokenManager
        // Set before the view model exists, because the view model is never called after
        // construction.
        tokens.claims.value = mapOf("phone_number" to "+4915112345678", "custom_email" to "ann@acme.example")

        // The arguments follow the constructor's parameter order; each dependency comes from the
        // component's provider and is cast to the type the constructor takes.
        JoinCompanyViewModel(
            ApplicationProvider.getApplicationContext(), component.authManagerProvider.get() as AuthManager, dataStore, metrics,
            component.onboardingEndpointProvider.get() as OnboardingEndpoint, DispatcherProvider(),
            component.firebaseProviderProvider.get() as FirebaseProvider, tokens,
            component.organizationRepositoryProvider.get() as OrganizationRepository, listener,
            component.onboardingDependenciesProvider.get() as OnboardingDependencies,
        )

        // The prefill finishes asynchronously, so the loop polls: idle() runs the main looper's
        // queued work and the sleep gives background work time. On timeout the assert below fails
        // and shows the empty value.
        val deadline = System.currentTimeMillis() + 20_000
        while (dataStore.getOnboardingPhoneNumber().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        assertEquals("+4915112345678", dataStore.getOnboardingPhoneNumber())
        assertEquals("kept@acme.example", dataStore.getOnboardingEmail())
    }
}
