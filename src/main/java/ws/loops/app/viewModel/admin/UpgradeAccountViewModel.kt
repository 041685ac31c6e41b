package ws.loops.app.viewModel.admin

import admin.OrganizationStatusMapper
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.di.LoggedInComponentManager
import dispatch.DispatcherProvider
import domain.DerivedFlow
import flowext.stateIn
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapLatest
import metrics.AnalyticsEvent
import metrics.MetricsProvider
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import app.media4.FirebaseProvider
import status.AdminStatus
import app.coroutines.BaseActivityViewModel
import ws.loops.common.network.BillingEndpoint
import ws.loops.common.util.remoteConfig.UpgradeAccountDialogData
import ws.loops.common.util.remoteConfig.UpgradeAdminMessageData

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class UpgradeAccountViewModel @Inject constructor(
    @ApplicationContext context: Context,
    navigator: NavigationManager,
    activityProvider: ActivityProvider,
    loggedInComponentManager: LoggedInComponentManager,
    private val metricsProvider: MetricsProvider,
    firebaseProvider: FirebaseProvider,
    private val billingEndpoint: BillingEndpoint,
    private val savedStateHandle: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider
) : BaseActivityViewModel(context, activityProvider, navigator) {

    private val organizationProvider = loggedInComponentManager.privateOrganizationProvider

    private val userProvider = loggedInComponentManager.userProvider

    private val channelProvider = loggedInComponentManager.channelProvider

    /**
     * False until isActive first emits.
     */
    val billingState = organizationProvider.isActive
        .stateIn(
            viewModelScope,
            false
        )

    init {
        // The resulting state flow is not kept; stateIn still starts collecting in viewModelScope.
        organizationProvider.organizationMembers
            .mapLatest(OrganizationStatusMapper())
            .stateIn(
                viewModelScope,
                AdminStatus.EMPTY_ADMIN
            )
    }

    /**
     * Backed by saved state, so the sent flag survives process recreation; dialogShown below does
     * not.
     */
    val billingEmailSent = savedStateHandle.getStateFlow("upgrade_billing_email_sent", false)

    /**
     * The inner stateIn seeds DerivedFlow with the current user so it has an input at once; the
     * outer value falls back to the current user's email, or an empty string without a user.
     */
    val adminEmail = DerivedFlow(
        userProvider.profile.stateIn(viewModelScope, userProvider.user.getOrNull()),
        18
    ).stateIn(
        viewModelScope,
        userProvider.user.getOrNull()?.email ?: ""
    )

    val dialogData = firebaseProvider.getRemoteConfig(UpgradeAccountDialogData::class)

    val adminMessageData = firebaseProvider.getRemoteConfig(UpgradeAdminMessageData::class)

    /**
     * Held only in memory, so it resets whenever a new ViewModel is created.
     */
    val dialogShown = MutableStateFlow(false)

    /**
     * Reported once per ViewModel instance, so configuration changes that keep the ViewModel do
     * not report it again.
     */
    init {
        metricsProvider.reportMetric(AnalyticsEvent.UpgradeScreenPresented, null)
    }

}
