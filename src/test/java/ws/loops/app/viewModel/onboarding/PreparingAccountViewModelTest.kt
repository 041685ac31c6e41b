/*
 * Tests PreparingAccountViewModel, fed with an organization validation result stored beforehand,
 * and NavigationReadinessCombiner, a function of loading, enabled and invite flags. The first test
 * writes a validation response into the data store, builds the model from component providers,
 * waits for the inviter image URL and then checks the other exposed fields. The second test calls
 * the combiner directly over four input combinations.
 */
package ws.loops.app.viewModel.onboarding

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.OnboardingListener
import app.di.AppModule
import app.di.LoggedInComponentManager
import app.onboarding3.OnboardingDependencies
import app.signin.AuthProviderSelector
import app.theme.AppComponent
import app.theme.AuthManager
import app.theme.LocalDataStore
import com.google.firebase.FirebaseApp
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DoubleCheck
import javax.inject.Provider
import jaldenix.NavigationReadinessCombiner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ws.loops.app.viewModel.onboarding.jaldeNix.PreparingAccountViewModel
import ws.loops.common.network.OrganizationEndpoint

/** The account preparation step: what it shows of the inviting organization, and when it may go on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreparingAccountViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>().also { FirebaseApp.initializeApp(it) }
    private val component = AppComponent(ApplicationContextModule(app), AppModule())

    private fun <T> waitFor(read: () -> T, condition: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 20_000
        var value = read()
        while (!condition(value) && System.currentTimeMillis() < deadline) { Thread.sleep(10); value = read() }
        return value
    }

    @Test
    fun theInvitingOrganizationAndInviterComeFromTheStoredValidation() {
        // The component's eventTracker provider yields the data store that holds the onboarding
        // validation result; this same instance is passed to the model.
        val dataStore = component.eventTracker.get()
        runBlocking {
            // Written before the model is built, so it is already stored when the model starts.
            dataStore.setOnboardingValidationResult(
                OrganizationEndpoint.ValidateResponseBody(
                    valid = true, create = false, name = "Acme", logoId = "logo1", organizationId = "org1",
                    inviterName = "Ada", inviterProfileId = "p1", inviterProfileImageId = "img1", externalInvitee = false,
                )
            )
        }
        // DoubleCheck.lazy wraps each provider so that it is called at most once, on first use.
        val model = PreparingAccountViewModel(
            component.authManagerProvider.get() as AuthManager,
            component.dispatcherProviderProvider.get(),
            component.notificationPublisher.get() as metrics.MetricsProvider,
            component.contactsProvider.get(),
            component.localDataStoreProvider.get() as LocalDataStore,
            dataStore,
            DoubleCheck.lazy(Provider { component.authProviderRegistryProvider.get() as AuthProviderSelector }),
            DoubleCheck.lazy(Provider { component.loggedInComponentManagerProvider.get() as LoggedInComponentManager }),
            component.onboardingDependenciesProvider.get() as OnboardingDependencies,
        )

        // the inviter's image is the last of them that the step sets
        assertTrue(waitFor({ model.inviterProfileImageUrl.value }) { it != null }!!.contains("profile%2Fp1%2Fimg1.jpg"))
        // Organization name and inviter name are taken unchanged from the stored response.
        assertEquals("Acme", model.organizationName.value)
        assertTrue(model.isInviterValid.value)
        assertEquals("Ada", model.inviterName.value)
        // The logo URL embeds the organization id and logo id as a percent-encoded path,
        // organization/org1/logo1.jpg with its slashes encoded as %2F.
        assertTrue(model.organizationLogoUrl.value!!.contains("organization%2Forg1%2Flogo1.jpg"))
    }

    @Test
    fun itGoesOnOnlyOnceTheAccountIsCreatedAndTheScreenIsDoneOrInvitesWait() = runBlocking {
        // The combiner is invoked as a function.
        val ready = NavigationReadinessCombiner()
        // Not enabled gives false even though invites are known.
        assertFalse(ready(isLoading = true, isEnabled = false, hasInvites = true))
        // Enabled and not loading, but with invites unknown, gives false.
        assertFalse(ready(isLoading = false, isEnabled = true, hasInvites = null))
        // Enabled, not loading and with invites known gives true.
        assertTrue(ready(isLoading = false, isEnabled = true, hasInvites = true))
        // Enabled and still loading with invites unknown gives true, unlike the not-loading case
        // above, so loading changes the outcome when hasInvites is null.
        assertTrue(ready(isLoading = true, isEnabled = true, hasInvites = null))
    }
}
