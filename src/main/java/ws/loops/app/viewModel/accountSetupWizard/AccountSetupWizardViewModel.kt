/*
 * Exposes the current user's details to the account setup wizard as StateFlows. Name and phone
 * follow the profile provider's flow, the setup state follows user preferences, and emails follow
 * the setup manager's self-profile flow. The birth date is read once.
 */
package ws.loops.app.viewModel.accountSetupWizard

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.coroutines.BaseActivityViewModel
import app.theme.UserPreferencesRepository
import app.di.LoggedInComponentManager
import flowutil.stateInScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.sync.Mutex
import metrics.MetricsProvider
import app.navigation2.NavigationManager
import org.joda.time.DateTime
import app.auth.DispatcherProvider
import app.sync.ProfileRepository
import services.ActivityProviderHolder

@OptIn(ExperimentalCoroutinesApi::class)
class AccountSetupWizardViewModel(
    context: Context,
    navigator: NavigationManager,
    activityProvider: ActivityProviderHolder,
    private val loggedInComponentManager: LoggedInComponentManager,
    private val metricsProvider: MetricsProvider,
    usageProvider: ProfileRepository,
    private val dataStore: UserPreferencesRepository,
    private val dispatcherProvider: DispatcherProvider
): BaseActivityViewModel(context, activityProvider, navigator) {

    val name: StateFlow<String?>
    val phone: StateFlow<String?>
    val setupState: StateFlow<Boolean?>
    val emails: StateFlow<ImmutableList<String>?>
    val birthDate: DateTime?
    val saveMutex: Mutex

    /**
     * Initial values are fetched synchronously. getOrThrow makes construction throw if the profile
     * read fails for name or phone. Emails and birth date use getOrNull and fall back to null.
     */
    init {
        val profileProvider = loggedInComponentManager.profileProvider
        val setupManager = loggedInComponentManager.setupManager

        name = profileProvider.profileFlow
            .mapLatest { it.name }
            .stateInScope(viewModelScope, profileProvider.getProfile().getOrThrow().name)
        phone = profileProvider.profileFlow
            .mapLatest { it.phone }
            .stateInScope(viewModelScope, profileProvider.getProfile().getOrThrow().phone)
        // Stays null until the data store emits.
        setupState = dataStore.setupState
            .mapLatest { it }
            .stateInScope(viewModelScope, null)
        emails = setupManager.selfProfileFlow
            .mapLatest { it?.emails?.toImmutableList() }
            .stateInScope(viewModelScope, setupManager.getSelfProfile().getOrNull()?.emails?.toImmutableList())
        // This is a one-time snapshot. Later profile changes do not update it.
        birthDate = setupManager.getSelfProfile().getOrNull()?.birthDate
        saveMutex = Mutex()
    }
}
