package ws.loops.app.viewModel.onboarding.permissions

import android.content.Context
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import com.bumptech.glide.d_2
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import kotlinx.coroutines.flow.MutableStateFlow

class PermissionsRequestViewModel(
    context: Context,
    private val dispatcherProvider: DispatcherProvider,
    private val metricsProvider: MetricsProvider,
    usageProvider: OnboardingListener,
    interfaceProvider: OnboardingDependencies
): OnboardingBaseViewModel(interfaceProvider) {

    /**
     * Icon and title are computed once from the context at construction and are not refreshed
     * later.
     */
    val icon = MutableStateFlow(d_2.h0(context))
    val title = MutableStateFlow(d_2.g0(context))
    val isGranted = MutableStateFlow(false)
    val isRequesting = MutableStateFlow(false)

    /**
     * Entering the screen only reports metrics here. Both flags above start false.
     */
    init {
        val event = AnalyticsEvent.OnboardingPermissionsRequestScreenEntered
        metricsProvider.reportMetric(event, null)
        usageProvider.onStepShown(event)
    }
}
