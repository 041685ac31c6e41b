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
import app.admin.bindings.AdminActionHandler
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
    val metricsProvider: MetricsProvider,
    firebaseProvider: FirebaseProvider,
    val billingEndpoint: BillingEndpoint,
    val savedStateHandle: SavedStateHandle,
    val dispatcherProvider: DispatcherProvider
) : BaseActivityViewModel(context, activityProvider, navigator) {

    val organizationProvider = loggedInComponentManager.privateOrganizationProvider

    private val userProvider = loggedInComponentManager.userProvider

    val channelProvider = loggedInComponentManager.channelProvider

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

    // The dialog's actions (the names it binds them by) are the given AdminActionHandler's cases 6 to 9; what they read:

    /** The organization's provider and the session's people, as the request to the admins reads them. */
    val privateOrganizationProvider get() = organizationProvider
    val userSession = loggedInComponentManager.contactProvider
    val analytics get() = metricsProvider

    /** Whether the upgrade is the signed-in admin's own (billingState): the dialog's action then sends email instructions. */
    val accountRestrictedState get() = billingState

    fun showError(message: String) = showMessage(message)

    /** Close (and back): leaves the dialog. */
    fun onConfirm() = AdminActionHandler(this, 6)()

    /** The dialog's action: an admin gets the upgrade's email instructions; anyone else asks the admins for it. */
    fun onCancel() = AdminActionHandler(this, 7)()

    /** After the instructions are sent: opens the device's email app, then leaves the dialog. */
    fun onLater() = AdminActionHandler(this, 8)()

    /** The contact line: writes to support in the device's email app. */
    fun onUpgrade() = AdminActionHandler(this, 9)()
}
