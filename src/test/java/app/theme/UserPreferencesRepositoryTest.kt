/*
 * Checks UserPreferencesRepository over the app's preferences DataStore, which is cleared before
 * each test. It covers which stored values read back as a pending onboarding step, and how invalid
 * SSO scopes are kept per provider and refused for a provider without SSO.
 */
package app.theme

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.model2.AuthProvider
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import app.onboarding3.WorkspaceEntryMode
import onboarding.OnboardingStep
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserPreferencesRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val repository = UserPreferencesRepository(context, Gson())

    /**
     * Empties the DataStore the repository reads, so no value from another test carries over.
     */
    @Before fun clear() = runBlocking<Unit> { context.dataStore.edit { it.clear() } }

    @Test fun theStoredOnboardingStepIsPendingOnlyWhenItIsAnOnboardingStep() = runBlocking {
        repository.setOnboardingStepCompleted(WorkspaceEntryMode.CompanyForm)
        // CompanyForm has no matching onboarding step, so no step is reported.
        assertEquals(null, repository.onboardingStep().first())
        repository.setOnboardingStepCompleted(WorkspaceEntryMode.InviteWorkmatesOrContacts)
        // InviteWorkmatesOrContacts exists both as an entry mode and as a step, so storing the
        // mode makes that step pending.
        assertTrue(repository.isOnboardingStepPending(OnboardingStep.InviteWorkmatesOrContacts).first())
        // A step the company form stores reads back as that step, and as no workspace entry mode.
        repository.setOnboardingStep(OnboardingStep.CompanyLogo)
        assertEquals(OnboardingStep.CompanyLogo, repository.onboardingStep().first())
        assertEquals(null, repository.observeOnboardingState().first())
    }

    @Test fun invalidSsoScopesAreKeptPerProviderAndOnlyForSsoProviders() = runBlocking {
        // Zoom and Google each keep their own set of scopes.
        repository.addToInvalidSsoScopes(AuthProvider.Zoom, "meeting:write")
        repository.addToInvalidSsoScopes(AuthProvider.Google, "calendar")
        // A provider without SSO is refused; the failure is only logged.
        repository.addToInvalidSsoScopes(AuthProvider.Email, "x")
        assertEquals(setOf("meeting:write"), repository.observeInvalidSsoScopes(AuthProvider.Zoom).first())
        repository.removeFromInvalidSsoScopes(AuthProvider.Zoom, "meeting:write")
        // Removing Zoom's only scope leaves an empty set, not null.
        assertEquals(emptySet<String>(), repository.observeInvalidSsoScopes(AuthProvider.Zoom).first())
        assertEquals(setOf("calendar"), repository.observeInvalidSsoScopes(AuthProvider.Google).first())
        // Reading Email's scopes fails when the flow is collected, while the add for Email above
        // did not throw.
        assertTrue(runCatching { repository.observeInvalidSsoScopes(AuthProvider.Email).first() }.isFailure)
    }
}
