/*
 * Reports entry to the contact permissions step to the metrics provider and the onboarding
 * listener. Its whole job runs at construction: it builds a ContactPermissionsCoroutine from the
 * lifecycle owner, the context, the navigator and this view model. It then passes that coroutine
 * to t_2.x1, together with b_2.L(this), X_2.a, null and 2. It exposes no members of its own.
 */
package ws.loops.app.viewModel.onboarding.permissions

import android.content.Context
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.auth.OnboardingViewModelOwner
import app.navigation2.NavigationManager
import app.onboarding.permissions.ContactPermissionsCoroutine
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import C.t_2
import bg.b_2
import app.jobs.X_2
import analytics.AnalyticsEvent
import metrics.MetricsProvider

class ContactPermissionsViewModel(
    context: Context,
    dispatcherProvider: DispatcherProvider,
    private val metricsProvider: MetricsProvider,
    usageProvider: OnboardingListener,
    navigator: NavigationManager,
    lifecycleObserver: OnboardingViewModelOwner,
    interfaceProvider: OnboardingDependencies,
): OnboardingBaseViewModel(interfaceProvider) {

    init {
        val event = AnalyticsEvent.OnboardingContactPermissionsScreenEntered
        metricsProvider.reportMetric(event, null)
        usageProvider.onStepShown(event)

        t_2.x1(
            b_2.L(this),
            X_2.a,
            null,
            ContactPermissionsCoroutine(lifecycleObserver, context, navigator, this, null),
            2
        )
    }
}
