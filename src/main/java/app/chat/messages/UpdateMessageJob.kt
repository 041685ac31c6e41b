/*
 * Saves an edit to an existing message: it computes the new text, calls sendTextMessage for the
 * chat, reports an edit metric for scheduled messages, writes the text to the message and then
 * clears the edit state; any failure is logged and shown as an error.
 */
package app.chat.messages

import analytics.AnalyticsEvent
import android.text.SpannedString
import com.bumptech.glide.c_2
import helpers.MessageUtils
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.chat.ChatViewModel

class UpdateMessageJob(
    private val viewModel: ChatViewModel,
    private val chatId: String,
    private val messageId: String
) {
    suspend operator fun invoke() {
        try {
            val context = viewModel.context
            val messageProvider = viewModel.messageProvider
            val (members, others) = c_2.M(
                context,
                chatId,
                viewModel.contactsState.flow.value,
                viewModel.channelsState.flow.value
            )

            viewModel.sendTextMessage(chatId)
            // A failed lookup is logged and yields null, which only skips the metric.
            val message = messageProvider.getMessage(messageId).getOrElse { e ->
                AppLogger.logger.error("Failed to get message by id $messageId", e)
                null
            }

            if (message != null && MessageUtils.isScheduled(message)) {
                viewModel.metricsProvider.reportMetric(
                    AnalyticsEvent.ScheduledMessageEdited,
                    null
                )
            }

            // The first value destructured from c_2.M is written as the message's text field.
            messageProvider.updateMessageStatus(messageId, mapOf("text" to members))

            viewModel.savedStateHandle["UNDER_EDIT_MESSAGE_ID"] = null
            viewModel.underEditState.value = SpannedTextState(SpannedString(""), 0)
            viewModel.refreshUi()
        } catch (e: Throwable) {
            AppLogger.logger.error("Failed to update message", e)
            viewModel.showMessageResource(R.string.msg_failed_to_update)
        }
    }
}
