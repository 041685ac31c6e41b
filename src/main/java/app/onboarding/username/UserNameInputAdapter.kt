/*
 * Turns a UserNameViewModel into a String callback. Mode 0 only forwards the edited name. Any
 * other mode reports the auto-fill metric, sets the name, then submits it with false.
 */
package app.onboarding.username

import analytics.AnalyticsEvent
import ws.loops.app.viewModel.onboarding.name.UserNameViewModel

class UserNameInputAdapter(
    private val model: UserNameViewModel,
    private val mode: Int,
) : (String) -> Unit {

    override fun invoke(userName: String) {
        when (mode) {
            0 -> {
                model.onUserNameChanged(userName)
            }
            else -> {
                model.metricsProvider.reportMetric(AnalyticsEvent.OnboardingUserNameAutoFill, null)
                model.onUserNameChanged(userName)
                model.submitUserName(false)
            }
        }
    }
}
