package app.auth

import app.ui.util2.createCoroutineScope
import kotlinx.coroutines.CoroutineScope
import metrics.MetricsProvider

class UserSession(dispatcherProvider: DispatcherProvider, val preferences: PreferenceStore, val metricsProvider: MetricsProvider, val usageProvider: OnboardingListener) {
    val scope: CoroutineScope = dispatcherProvider.default.createCoroutineScope()
}
