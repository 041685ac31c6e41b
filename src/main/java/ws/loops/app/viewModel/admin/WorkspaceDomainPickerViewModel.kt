package ws.loops.app.viewModel.admin

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import metrics.MetricsEvent
import metrics.MetricsProvider
import navigation.Navigator
import providers.ActivityProvider
import routes.AutoAcceptDomainsEntryPoint
import routing.EntryPointLookup
import ws.loops.common.network.OrganizationEndpoint

class WorkspaceDomainPickerViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: Navigator,
    private val metricsProvider: MetricsProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val organizationEndpoint: OrganizationEndpoint,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel(context, activityProvider, navigator) {
    /**
     * The literal is the saved-state key, and the entry point's value is the initial value while
     * that key holds nothing. The flow is typed nullable because whatever is stored under the key
     * may be null.
     */
    val autoAcceptDomains: StateFlow<String?> =
        savedStateHandle.getStateFlow(
            "auto_accept_domains",
            EntryPointLookup.get(AutoAcceptDomainsEntryPoint::class.java, savedStateHandle).autoAcceptDomains
        )

    /**
     * Logging runs in init, so it fires once per view model instance rather than once per
     * recomposition.
     */
    init {
        metricsProvider.logEvent(
            MetricsEvent.WorkspaceDomainPickerScreenEntered,
            null
        )

        viewModelScope.launch(dispatcherProvider.io()) {
        }
    }
}
