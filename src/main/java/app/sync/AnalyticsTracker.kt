/*
 * Forwards onboarding callbacks and app events to Firebase Analytics. Names and shown steps become
 * events with no parameters. The id from an email change becomes the user id, and finishing turns
 * collection on. Emitted events are matched by type to fixed event names, a few of them with one
 * string parameter. Every event is logged through logEventWithParams.
 */
package app.sync

import android.os.Bundle
import app.auth.AccountSetupAdminCompleted
import app.auth.AdminAddedTodo
import app.auth.AdminSentInternalMessage
import app.auth.AppLaunchedOnNextDay
import app.auth.LoginEvent
import app.auth.MessageSentEvent
import app.auth.OnboardingBusinessCompanyCreated
import app.auth.OnboardingListener
import app.auth.OnboardingProfessionalEmailSelected
import app.auth.OrganizationSize
import app.auth.UsersInvitedDuringOnboarding
import app.auth.WorkspaceNamePersonalized
import analytics.AnalyticsEvent
import common.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

class AnalyticsTracker : OnboardingListener {
    val analytics: FirebaseAnalytics = Firebase.analytics

    /**
     * The answer id itself is used as the event name.
     */
    override fun onNameChanged(answerId: String): Unit = logEventName(answerId)

    override fun onPasswordChanged(token: String): Unit {
        // The token is not recorded.
    }

    /**
     * Sets the analytics user id, so events logged after this call are attributed to that id.
     */
    override fun onEmailChanged(id: String): Unit = analytics.setUserId(id)

    override fun onStepShown(metric: AnalyticsEvent): Unit = logEventName(metric.name)

    /**
     * Only turns collection on; nothing in this class turns it off.
     */
    override fun onFinished(): Unit = analytics.setAnalyticsCollectionEnabled(true)

    override fun onEventEmitted(event: AppUtils) {
        // Any event type without a branch here throws NoWhenBranchMatchedException, so each new
        // event type needs its own case.
        when (event) {
            is LoginEvent -> logEventName("login")
            is MessageSentEvent -> {

                val type = event.type.name
                // Logged with a single content_type parameter holding the type's name.
                logEventWithParams("message_sent",
                    mapOf(
                        "content_type" to type
                    )
                )
            }

            is OrganizationSize -> logEventWithParams("organization_size", mapOf("size" to event.size.toString()))

            is UsersInvitedDuringOnboarding -> logEventWithParams("users_invited_during_onboarding", mapOf("size" to event.size.toString()))

            is AppLaunchedOnNextDay -> logEventName("app_launched_on_next_day")

            is WorkspaceNamePersonalized -> logEventName("WorkspaceNamePersonalized")

            is OnboardingProfessionalEmailSelected -> logEventName("OnboardingProfessionalEmailSelected")

            is OnboardingBusinessCompanyCreated -> logEventName("OnboardingBusinessCompanyCreated")

            is AccountSetupAdminCompleted -> logEventName("AccountSetupAdminCompleted")

            is AdminAddedTodo -> logEventName("AdminAddedTodo")

            is AdminSentInternalMessage -> logEventName("AdminSentInternalMessage")

            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun logEventName(name: String) = logEventWithParams(name, emptyMap())

    fun logEventWithParams(name: String, params: Map<String, String>) {
        val bundle = Bundle()
        // Each pair becomes a string entry, so mapOf("size" to "5") yields a Bundle whose size key
        // holds "5".
        for ((key, value) in params) {
            bundle.putString(key, value)
        }
        analytics.logEvent(name, bundle)
    }
}
