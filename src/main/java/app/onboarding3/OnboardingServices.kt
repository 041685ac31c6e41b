package app.onboarding3

import android.content.Context
import app.sync.OrganizationRepository
import app.theme.AuthManager
import app.theme.LocalDataStore
import app.theme.UserPreferencesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import ws.loops.common.network.OrganizationEndpoint

private const val ONBOARDING_COMPLETED = "onboarding_completed"
private const val ORGANIZATION_ID = "onboarding_organization_id"

/**
 * The sign-in state that the onboarding steps read and change, on AuthManager's logic: a completed
 * onboarding (the flag OnboardingPreferences keeps) starts the logged-in session, signing out signs out of the
 * sign-in provider.
 */
class AuthenticationService(private val context: Context, private val authManager: AuthManager) {
    val preferences: LocalDataStore get() = authManager.preferences

    fun isOnboardingCompleted(): Boolean = preferences.prefs.getBoolean(ONBOARDING_COMPLETED, false)

    /** Starts the logged-in session (AuthManager.signOut opens the stores and connects, despite its name). */
    suspend fun finishOnboarding(): Result<Unit> = authManager.signOut(context, true)

    fun isSignedIn(): Boolean = authManager.hasSession()

    suspend fun clearEmail(): Result<Unit> = authManager.emailEndpoint.clearEmail()

    /**
     * Signs out of the sign-in provider (the current account: the email one), as logout's own provider step does; the
     * Firebase user of the phone sign-in stays, since the email step that follows verifies the new email for it.
     */
    suspend fun signOutAndClearData(clearAll: Boolean): Result<Unit> = authManager.signOutFromSso(clearAll)

    suspend fun validateOrganization(): Result<OrganizationEndpoint.ValidateResponseBody> = authManager.validateOrganization()
}

/** The onboarding's own flags: whether it was completed and the organization it chose. */
class OnboardingPreferences(private val store: LocalDataStore) {
    fun setOnboardingCompleted(completed: Boolean) {
        store.prefs.edit().putBoolean(ONBOARDING_COMPLETED, completed).apply()
    }

    fun setOrganizationId(organizationId: String?) {
        store.prefs.edit().putString(ORGANIZATION_ID, organizationId).apply()
    }
}

/** The contacts chosen to be invited during the onboarding. */
class OnboardingContacts {
    val selectedContacts = MutableStateFlow<List<String>>(emptyList())
}

/** Where the company setup was left: the stored onboarding step read as a company setup step. */
class CompanySetup(step: onboarding.OnboardingStep?) {
    val onboardingStep: OnboardingStep? = when (step) {
        onboarding.OnboardingStep.CompanyName -> OnboardingStep.COMPANY_NAME
        onboarding.OnboardingStep.CompanyLogo -> OnboardingStep.COMPANY_LOGO
        else -> null
    }
}

/** The company setup's stored step, as a flow. */
class CompanySetupStore(preferences: UserPreferencesRepository) {
    val data: Flow<CompanySetup> = preferences.onboardingStep().map { CompanySetup(it) }
}

/** The signed-in user's organizations and the company setup's stored step. */
class OnboardingOrganizations(
    private val organizations: OrganizationRepository,
    preferences: UserPreferencesRepository
) {
    val dataStore = CompanySetupStore(preferences)

    /** Loads the organizations of the signed-in user (the repository reads whose from the token). */
    suspend fun fetchOrganization(uid: String) = organizations.fetchAvailableOrganizations(true)
}
