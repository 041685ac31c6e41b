/*
 * Holds the permission request screen's state as flows. The icon and title are taken from d_2 with
 * the context; the other flows say whether every permission was granted and whether a request is
 * in progress. onRequestPermissions raises isRequesting. onPermissionsResult lowers it, records
 * the grant or a denial metric, and then advances to the next onboarding step on the main
 * dispatcher.
 */
package ws.loops.app.viewModel.onboarding.permissions

import android.content.Context
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import com.bumptech.glide.d_2
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PermissionsRequestViewModel(
    context: Context,
    private val dispatcherProvider: DispatcherProvider,
    private val metricsProvider: MetricsProvider,
    usageProvider: OnboardingListener,
    interfaceProvider: OnboardingDependencies
): OnboardingBaseViewModel(interfaceProvider) {

    val icon = MutableStateFlow(d_2.h0(context))
    val title = MutableStateFlow(d_2.g0(context))
    val isGranted = MutableStateFlow(false)
    val isRequesting = MutableStateFlow(false)

    init {
        val event = AnalyticsEvent.OnboardingPermissionsRequestScreenEntered
        metricsProvider.reportMetric(event, null)
        usageProvider.onStepShown(event)
    }

    /** The screen asks the system for the notification and contacts permissions. */
    fun onRequestPermissions() {
        isRequesting.value = true
    }

    /** The user's answer to the system's request: the onboarding goes on to its next step whatever was granted. */
    fun onPermissionsResult(granted: Map<String, Boolean>) {
        // none { !it } is true when no answer is false, so an empty map also counts as granted.
        // For example, a map with one true and one false answer reports ContactsPermissionDenied
        // and leaves isGranted false.
        if (granted.values.none { !it }) {
            isGranted.value = true
        } else {
            metricsProvider.reportMetric(AnalyticsEvent.ContactsPermissionDenied, null)
        }
        // isRequesting is lowered before navigation in both branches, so the request state is
        // reset even when something was denied.
        isRequesting.value = false
        viewModelScope.launch(dispatcherProvider.main) { goToNextScreen(null) }
    }

    fun onSendLogsAction() = sendLogsViaEmail()
}
