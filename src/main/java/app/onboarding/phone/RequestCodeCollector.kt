/*
 * Asks the identity service to send a verification code to one phone number and, on success, moves
 * onboarding to the next screen with that number. Any failure is reported to metrics and the
 * logger, and the view model's loading flag is cleared. An alert is then chosen by error kind:
 * HTTP 462, network errors, or everything else, where a 403 gets its own message. Every alert
 * needs a current activity; without one the method returns after reporting and shows nothing.
 */
package app.onboarding.phone

import analytics.AnalyticsEvent
import retrofit2.HttpException
import app.channel.ErrorMessage
import logging2.AppLogger
import app.navigation.args.PhoneNumberArgs
import errors.isNetworkError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.updateAndGet
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.phone.PhoneViewModel

class RequestCodeCollector(
    private val viewModel: PhoneViewModel,
    private val number: String
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            // getOrThrow rethrows a failed result, so failures that are returned reach the same
            // catch as ones that are thrown.
            viewModel.identity.sendPhoneVerificationCode(number, false, false).getOrThrow()

            viewModel.goToNextScreen(PhoneNumberArgs(number))
        } catch (e: Throwable) {
            val msg = "request code failed for parsed number $number"

            viewModel.metricsProvider.reportError(AnalyticsEvent.OnboardingPhoneError, msg)

            AppLogger.logger.error("request code failed for parsed number", e)

            // This runs before any alert, so loading stops even when no activity is available to
            // show one.
            viewModel.isLoading.updateAndGet { false }

            val apiException = e as? HttpException

            // A throwable that is not an HttpException gives a null code, so only an HTTP 462
            // takes the first branch.
            val isSpamDetectedError = apiException?.code() == 462
            val activityProvider = viewModel.activityProvider
            val context = viewModel.context

            if (isSpamDetectedError) {
                val code = apiException?.code()

                val activity = activityProvider.activity ?: return

                val alertTitle = context.getString(R.string.alert_failed_to_request_code_title)

                // Formats this resource with the HTTP status code as its argument.
                val errorMessage = context.getString(
                    2131886406,
                    code
                )
                activity.showErrorMessage(
                    ErrorMessage(
                        text = errorMessage,
                        title = alertTitle
                    )
                )
            } else if (isNetworkError(e)) {
                val activity = activityProvider.activity ?: return

                val alertTitle = context.getString(R.string.alert_no_internet_title)
                val errorMessage = context.getString(R.string.alert_no_internet_message)

                val netErrorMessage = context.getString(R.string.button_ok)
                val errorColor = context.getColor(R.color.red)

                activity.showErrorMessage(
                    ErrorMessage(
                        title = alertTitle,
                        text = errorMessage,
                        confirmText = netErrorMessage,
                        confirmTextColor = errorColor
                    )
                )
            } else {
                val activity = activityProvider.activity ?: return

                val alertTitle = context.getString(R.string.alert_failed_to_request_code_title)
                // A 403 shows a throttling message; any other failure, including a non-HTTP one,
                // shows a message formatted with the number.
                val alertMessage = if (apiException?.code() == 403) {
                    viewModel.getStringResource(R.string.alert_failed_to_request_code_message_throttled_phone_number)
                } else {
                    viewModel.getFormattedString(R.string.alert_failed_to_request_code_message_x, number)
                }

                activity.showErrorMessage(
                    ErrorMessage(
                        text = alertMessage,
                        title = alertTitle
                    )
                )
            }
        }
    }
}
