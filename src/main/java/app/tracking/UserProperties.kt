package app.tracking

import analytics.AnalyticsEvent
import app.auth.AccountSetupAdminCompleted
import app.auth.AdminAddedTodo
import app.auth.AdminSentInternalMessage
import app.auth.AppLaunchedOnNextDay
import app.auth.LoginEvent
import app.auth.OnboardingBusinessCompanyCreated
import app.auth.OnboardingProfessionalEmailSelected
import app.auth.WorkspaceNamePersonalized
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import common.AppUtils
import metrics.MetricsProvider

/**
 * Sets the signed-in user's analytics user properties, each under its parameter's name, in Firebase
 * Analytics (where the app's metrics and usage events are logged); those not given stay as they are.
 */
fun MetricsProvider.setUserProperties(userRole: String? = null, organizationId: String? = null, organizationName: String? = null) {
    val analytics = Firebase.analytics
    userRole?.let { analytics.setUserProperty("userRole", it) }
    organizationId?.let { analytics.setUserProperty("organizationId", it) }
    organizationName?.let { analytics.setUserProperty("organizationName", it) }
}

/** Reports the metric of this name (an event the server asks for); a name the app has no metric for is skipped. */
fun MetricsProvider.trackEvent(name: String) {
    AnalyticsEvent.entries.firstOrNull { it.name == name }?.let { reportMetric(it) }
}

/** The usage event of this name (each prints as its name), or null. */
fun usageEvent(name: String): AppUtils? =
    listOf(
        LoginEvent.INSTANCE, AppLaunchedOnNextDay.INSTANCE, WorkspaceNamePersonalized.INSTANCE,
        OnboardingProfessionalEmailSelected.INSTANCE, OnboardingBusinessCompanyCreated.INSTANCE,
        AccountSetupAdminCompleted.INSTANCE, AdminAddedTodo.INSTANCE, AdminSentInternalMessage.INSTANCE,
    ).firstOrNull { it.toString() == name }
