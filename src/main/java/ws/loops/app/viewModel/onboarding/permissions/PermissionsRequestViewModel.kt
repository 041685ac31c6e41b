package ws.loops.app.viewModel.onboarding.permissions

import android.content.Context
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import com.bumptech.glide.d_2
import metrics.AnalyticsEvent
import metrics.MetricsProvider
import app.coroutines4.H0_2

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
    val icon = H0_2.c(d_2.h0(context))
    val title = H0_2.c(d_2.g0(context))
    val isGranted = H0_2.c(false)
    val isRequesting = H0_2.c(false)

    /**
     * Entering the screen only reports metrics here. Both flags above start false.
     */
    init {
        val event = AnalyticsEvent.OnboardingPermissionsRequestScreenEntered
        metricsProvider.reportMetric(event, null)
        usageProvider.onStepShown(event)
    }
}
