/*
 * Forwards onboarding and app events to the AppsFlyer SDK as named in-app events, and starts the
 * SDK when onboarding finishes. Each listener callback maps to one SDK call. Step, name and app
 * events go through trackEvent, which logs the event with string parameters and its own
 * AppsFlyerEventListener. The email and password callbacks instead set the customer id and the
 * uninstall token. The SDK object is the process-wide AppsFlyerLib singleton, so any state set
 * here is shared with every other user of it.
 */
package app.sync

import android.content.Context
import analytics.AnalyticsEvent
import app.auth.AccountSetupAdminCompleted
import app.auth.AdminAddedTodo
import app.auth.AdminSentInternalMessage
import app.auth.AppLaunchedOnNextDay
import app.auth.DispatcherProvider
import app.auth.LoginEvent
import app.auth.MessageSentEvent
import app.auth.OnboardingBusinessCompanyCreated
import app.auth.OnboardingListener
import app.auth.OnboardingProfessionalEmailSelected
import app.auth.OrganizationSize
import app.auth.UsersInvitedDuringOnboarding
import app.auth.WorkspaceNamePersonalized
import app.theme.LocalDataStore
import com.appsflyer.AppsFlyerLib
import common.AppUtils
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import metrics.MetricsProvider
import ws.loops.common.network.OnboardingEndpoint

class AppsFlyerTracker(
    private val context: Context,
    val metricsProvider: MetricsProvider,
    private val onboardingEndpoint: OnboardingEndpoint,
    val preferences: LocalDataStore,
    dispatcherProvider: DispatcherProvider,
) : OnboardingListener {

    val initialize = CoroutineScope(dispatcherProvider.io)
    private val appsFlyer = AppsFlyerLib.getInstance()
    private val firebaseAuth = FirebaseAuth.getInstance()
    /**
     * Built on first access in onFinished, and lazy returns the same listener on later calls.
     */
    private val managerConfig = lazy {
        AppsFlyerConversionListener2(this)
    }

    override fun onStepShown(metric: AnalyticsEvent) {
        trackSimpleEvent(metric.name)
    }

    /**
     * Logs the answerId string itself as the event name, with no parameters.
     */
    override fun onNameChanged(answerId: String) {
        trackSimpleEvent(answerId)
    }

    /**
     * Sets the id as the AppsFlyer customer user id and logs a session in the same call.
     */
    override fun onEmailChanged(id: String) {
        appsFlyer.setCustomerIdAndLogSession(id, context)
    }

    override fun onPasswordChanged(token: String) {
        appsFlyer.updateServerUninstallToken(context, token)
    }

    /**
     * Maps each known event subtype to a fixed event name. Only MessageSentEvent, OrganizationSize
     * and UsersInvitedDuringOnboarding carry a parameter, and an event of any other type is not
     * logged.
     */
    override fun onEventEmitted(event: AppUtils) {
        when (event) {
            is LoginEvent -> {
                trackSimpleEvent("af_login")
            }

            is MessageSentEvent -> {
                // The enum constant's declared name is sent as the af_type value.
                val messageType = event.type.name
                trackEvent("af_message_sent", mapOf("af_type" to messageType))
            }

            is OrganizationSize -> {
                trackEvent("af_organization_size", mapOf("af_size" to event.size.toString()))
            }

            is UsersInvitedDuringOnboarding -> {
                trackEvent("af_users_invited_during_onboarding", mapOf("af_size" to event.size.toString()))
            }

            is AppLaunchedOnNextDay -> {
                trackSimpleEvent("af_app_launched_on_next_day")
            }

            is WorkspaceNamePersonalized -> {
                trackSimpleEvent("WorkspaceNamePersonalized")
            }

            is OnboardingProfessionalEmailSelected -> {
                trackSimpleEvent("OnboardingProfessionalEmailSelected")
            }

            is OnboardingBusinessCompanyCreated -> {
                trackSimpleEvent("OnboardingBusinessCompanyCreated")
            }

            is AccountSetupAdminCompleted -> {
                trackSimpleEvent("AccountSetupAdminCompleted")
            }

            is AdminAddedTodo -> {
                trackSimpleEvent("AdminAddedTodo")
            }

            is AdminSentInternalMessage -> {
                trackSimpleEvent("AdminSentInternalMessage")
            }
        }
    }

    /**
     * Disables SDK debug logging, then initializes and starts the SDK. The SDK requires init to
     * run before start.
     */
    override fun onFinished() {
        appsFlyer.setDebugLog(false)
        appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", managerConfig.value, context)
        appsFlyer.start(context, "YOUR_APPSFLYER_DEV_KEY", AppsFlyerStartListener())
    }

    private fun trackSimpleEvent(name: String) {
        trackEvent(name, emptyMap())
    }

    /**
     * Every event ends here, with or without parameters, and a new listener is created per call
     * carrying the event name.
     */
    private fun trackEvent(name: String, params: Map<String, String>) {
        appsFlyer.logEvent(context, name, params, AppsFlyerEventListener(name))
    }
}
