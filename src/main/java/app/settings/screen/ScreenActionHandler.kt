/*
 * Turns a value from the settings UI into an action: a SettingsDestination leads to navigation or
 * to d_2 calls that take the activity, while a string becomes the text of an issue report. The
 * report is tracked synchronously, then sent from a coroutine launched on the IO dispatcher in the
 * view model's scope. Only destination failures are caught and logged; the report path has no
 * handler here.
 */
package app.settings.screen

import app.analytics2.AnalyticsEvent
import app.channel.sync.NamedItem
import app.coroutine.launch
import app.mediapreview.DeferredAction
import logging2.AppLogger
import app.navigation.AccountDetailsScreen
import app.result.Result
import app.settings.account.SendFeedbackParams
import app.settings.account.SettingsDestination
import app.ui.util.ViewModelScopes
import com.bumptech.glide.d_2
import ws.loops.app.R
import ws.loops.app.core.LoopsActivity
import ws.loops.app.viewModel.settings.SettingsViewModel
import app.model2.PublicUserProfile

// Variant 0 opens a settings destination, any other variant reports an issue
class ScreenActionHandler(
    val viewModel: SettingsViewModel,
    val activity: LoopsActivity,
    val variant: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val viewModel = viewModel
        val activity = activity
        when (variant) {
            0 -> {
                // The cast sits outside runCatching, so a non-destination value with variant 0
                // throws ClassCastException straight to the caller.
                val event = value as SettingsDestination
                val context = viewModel.context
                // Any exception from navigation or the d_2 calls is logged and followed by the
                // d_2.Q0 call with the generic error string, rather than escaping invoke.
                runCatching {
                    when (event) {
                        SettingsDestination.ACCOUNT_VIEW -> {
                            // The cast is to a nullable type, so a null profile value passes and
                            // takes the else branch instead of throwing.
                            val user = viewModel.userProfile.state.value as PublicUserProfile?
                            if (user != null) {
                                viewModel.navigator.navigate(AccountDetailsScreen.route(false, user))
                            } else {
                                DeferredAction(1, activity, viewModel)
                            }
                        }
                        SettingsDestination.TERMS_OF_USE ->
                            d_2.A0(activity, "https://www.company.example/terms-of-use")
                        SettingsDestination.PRIVACY_POLICY ->
                            d_2.A0(activity, "https://www.company.example/privacy-policy")
                        SettingsDestination.SHARED_IMAGES -> {
                            d_2.N0(
                                activity,
                                context.getString(R.string.settings_website_shared_images)
                            )
                        }
                        // The onboarding flag is fixed to false in the route's query string.
                        SettingsDestination.WORKING_HOURS ->
                            viewModel.navigator.navigate(
                                NamedItem.fromRoute("settings_working_hours_screen?isOnboarding=${false}")
                            )
                    }
                }.onFailure {
                    AppLogger.error("failed to navigate to screen", it)
                    d_2.Q0(
                        activity,
                        context.getString(R.string.general_error_something_went_wrong)
                    )
                }
            }
            else -> {
                val issueText = value as String
                val viewModel2 = viewModel
                // Tracking runs before the launch, so the click is recorded whether or not the
                // submission later succeeds.
                viewModel2.metricsProvider.track(AnalyticsEvent.ReportAnIssueClicked, null)
                ViewModelScopes.scopeOf(viewModel2)
                    .launch(viewModel2.dispatcherProvider.io) {
                        // userId is set to null before the request; only a Result.Success chooses
                        // the submitted string, and every other result chooses the generic error
                        // string.
                        viewModel2.userId.emit(null)
                        when (viewModel2.repository.submitIssueReport(SendFeedbackParams(issueText, null)) is Result.Success) {
                            true -> d_2.N0(activity, activity.getString(R.string.settings_feedback_report_submitted_toast))
                            else -> d_2.N0(activity, activity.getString(R.string.general_error_something_went_wrong))
                        }
                    }
            }
        }
    }
}
