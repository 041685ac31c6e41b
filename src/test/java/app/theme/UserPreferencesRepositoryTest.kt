package app.theme

import Vi.UploadState
import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.model2.AuthProvider
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import app.onboarding3.WorkspaceEntryMode
import onboarding.OnboardingStep
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.ThemeStates
import settings.readThemeState
import ws.loops.common.network.FormEndpoint

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserPreferencesRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val repository = UserPreferencesRepository(context, Gson())

    @Before fun clear() = runBlocking<Unit> { context.dataStore.edit { it.clear() } }

    @Test fun theThemeSetInSettingsIsTheOneTheStartReads() = runBlocking {
        repository.setUiTheme(ThemeMode.Dark)
        assertEquals(ThemeStates.DARK, readThemeState(context))
    }

    @Test fun theStatesTheStartReadsAreTheStoredOnesWithTheirDefaults() = runBlocking {
        assertEquals(ThemeMode.System, repository.observeThemeMode().first())
        assertEquals(UploadState.Idle, repository.whatsAppFennoTo.first())
        assertFalse(repository.isUserDeactivated())
        repository.setUiTheme(ThemeMode.Light)
        repository.setWhatsAppFennoToState(UploadState.Processing)
        repository.setUserDeactivated(true)
        assertEquals(ThemeMode.Light, repository.observeThemeMode().first())
        assertEquals(UploadState.Processing, repository.whatsAppFennoTo.first())
        assertTrue(repository.isUserDeactivated())
    }

    @Test fun theStoredOnboardingStepIsPendingOnlyWhenItIsAnOnboardingStep() = runBlocking {
        repository.setOnboardingStepCompleted(WorkspaceEntryMode.CompanyForm)
        assertEquals(null, repository.onboardingStep().first())
        repository.setOnboardingStepCompleted(WorkspaceEntryMode.InviteWorkmatesOrContacts)
        assertTrue(repository.isOnboardingStepPending(OnboardingStep.InviteWorkmatesOrContacts).first())
        // A step the company form stores reads back as that step, and as no workspace entry mode.
        repository.setOnboardingStep(OnboardingStep.CompanyLogo)
        assertEquals(OnboardingStep.CompanyLogo, repository.onboardingStep().first())
        assertEquals(null, repository.observeOnboardingState().first())
    }

    @Test fun theCompanyFormDraftReadsBackAsStored() = runBlocking {
        assertEquals(null, repository.getOnboardingCompanyFormResults().first())
        val form = FormEndpoint.FormData(FormEndpoint.FormType.Onboarding, "f1", listOf("android"), listOf(FormEndpoint.FormScreen("s1", null, emptyList())))
        repository.setOnboardingCompanyFormResults(form)
        assertEquals(form, repository.getOnboardingCompanyFormResults().first())
        repository.setOnboardingCompanyFormResults(null)
        assertEquals(null, repository.getOnboardingCompanyFormResults().first())
    }

    @Test fun codeOfConductCountsAsAcceptedOnceStored() = runBlocking {
        assertFalse(repository.getOnboardingCodeOfConductAccepted())
        repository.setOnboardingCodeOfConduct("v1")
        assertTrue(repository.getOnboardingCodeOfConductAccepted())
    }

    @Test fun invalidSsoScopesAreKeptPerProviderAndOnlyForSsoProviders() = runBlocking {
        repository.addToInvalidSsoScopes(AuthProvider.Zoom, "meeting:write")
        repository.addToInvalidSsoScopes(AuthProvider.Google, "calendar")
        // A provider without SSO is refused; the failure is only logged.
        repository.addToInvalidSsoScopes(AuthProvider.Email, "x")
        assertEquals(setOf("meeting:write"), repository.observeInvalidSsoScopes(AuthProvider.Zoom).first())
        repository.removeFromInvalidSsoScopes(AuthProvider.Zoom, "meeting:write")
        assertEquals(emptySet<String>(), repository.observeInvalidSsoScopes(AuthProvider.Zoom).first())
        assertEquals(setOf("calendar"), repository.observeInvalidSsoScopes(AuthProvider.Google).first())
        assertTrue(runCatching { repository.observeInvalidSsoScopes(AuthProvider.Email).first() }.isFailure)
    }
}
