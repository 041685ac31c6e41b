/*
 * Forwards each onboarding callback to every listener in providers, in list order, so several
 * observers can sit behind one OnboardingListener. Each override loops by index and passes its
 * argument on unchanged, and an empty list makes every callback a no-op.
 */
package app.theme

import app.auth.OnboardingListener
import analytics.AnalyticsEvent
import common.AppUtils

/**
 * Fans every [OnboardingListener] callback out to a fixed list of
 * listeners.
 */
internal class ListenerFanOut(
    val providers: List<OnboardingListener>,
) : OnboardingListener {
    override fun onNameChanged(answerId: String) {
        // No call is guarded, so a listener that throws stops delivery to the listeners after it.
        for (i in providers.indices) providers[i].onNameChanged(answerId)
    }
    override fun onStepShown(metric: AnalyticsEvent) {
        for (i in providers.indices) providers[i].onStepShown(metric)
    }
    override fun onPasswordChanged(id: String) {
        for (i in providers.indices) providers[i].onPasswordChanged(id)
    }
    override fun onEventEmitted(event: AppUtils) {
        for (i in providers.indices) providers[i].onEventEmitted(event)
    }
    override fun onFinished() {
        for (i in providers.indices) providers[i].onFinished()
    }
    override fun onEmailChanged(token: String) {
        for (i in providers.indices) providers[i].onEmailChanged(token)
    }
}
