/*
 * Bundles the services that onboarding view models need and builds onboarding-specific wrappers
 * from them once, when the object is constructed. The lambdas in this package reach identity,
 * metricsProvider, dataStore and authProviderFactory through OnboardingBaseViewModel.dependencies.
 */
package app.onboarding3

import android.content.Context
import app.auth.DispatcherProvider
import app.navigation2.NavigationManager
import app.theme.AuthManager
import app.sync.ActivityProvider
import app.sync.OrganizationRepository
import app.media4.FileUtilsProvider
import app.signin.AuthProvider
import dagger.Lazy
import metrics.MetricsProvider
import app.theme.LocalDataStore
import app.theme.UserPreferencesRepository

class OnboardingDependencies(
    val context: Context,
    val identity: AuthManager,
    val metricsProvider: MetricsProvider,
    val dispatcherProvider: DispatcherProvider,
    val activityProvider: ActivityProvider,
    val navigator: NavigationManager,
    val availableOrganizationsProvider: OrganizationRepository,
    val dataStore: UserPreferencesRepository,
    val preferences: LocalDataStore,
    val authProviderFactory: Lazy<AuthProvider>,
    val fileUtilsProvider: FileUtilsProvider
) {
    // the names that OnboardingBaseViewModel reads them under
    val authenticationService = AuthenticationService(context, identity)
    /**
     * Combines the organization source with the user preferences repository, so onboarding reaches
     * both through one object.
     */
    val organizationRepository = OnboardingOrganizations(availableOrganizationsProvider, dataStore)
    val preference = OnboardingPreferences(preferences)
    val contactsService = OnboardingContacts()
    /**
     * This is a getter, so it is read from identity on every access instead of being captured at
     * construction.
     */
    val crashDiagnostics get() = identity.crashlytics
}
