/*
 * Reports feedback text through the in-app reviews provider; a thrown error or a failed result is
 * logged and shown to the user as a generic failure message.
 */
package app.coroutines

import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.LoopsActivityViewModel

suspend fun SubmitFeedback(
    viewModel: LoopsActivityViewModel,
    feedback: String
) {
    try {
        viewModel.inAppReviewsProvider.reportEvent(feedback).getOrThrow()
    } catch (ex: Throwable) {
        AppLogger.error("failed to submit feedback", ex)
        viewModel.showMessageResource(R.string.common_message_failed)
    }
}
