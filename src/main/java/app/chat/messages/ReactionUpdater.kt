/*
 * Toggles one reaction on a message: the key is added when the selected metadata does not list it,
 * and removed when it does. Failures in either direction are logged, not thrown, and state and
 * messages are refreshed afterwards.
 */
package app.chat.messages

import app.aidl.AnalyticsEvent
import logging.Logger
import ws.loops.app.viewModel.chat.ChatViewModel

internal class ReactionUpdater(
    private val selectedMetadata: SelectedMessageMetadata,
    private val reactionKey: String,
    private val viewModel: ChatViewModel,
    private val messageId: String
) {
    suspend operator fun invoke() {
        if (!selectedMetadata.selectedReactions.contains(reactionKey)) {
            try {
                viewModel.messageProvider.addReaction(
                    chatId = viewModel.chatId,
                    messageId = messageId,
                    reaction = reactionKey
                ).getOrThrow()
                // Only a successful add records the key and emits the in-app review event, because
                // getOrThrow sends any failure straight to the catch.
                viewModel.reactionsChanged.add(listOf(reactionKey))
                viewModel.inAppReview.emit(
                    value = true,
                    analyticsEvent = AnalyticsEvent.InAppReviewTriggeredFromReaction
                )
            } catch (e: Throwable) {
                Logger.error("failed to add reaction", e)
            }
            viewModel.refreshState()
            viewModel.refreshMessages()
        } else {
            try {
                viewModel.messageProvider.removeReaction(
                    chatId = viewModel.chatId,
                    messageId = messageId,
                    reaction = reactionKey
                ).getOrThrow()
            } catch (e: Throwable) {
                Logger.error("failed to remove reaction", e)
            }
            // This runs after the catch, so the view refreshes even when the removal failed.
            viewModel.refreshState()
            viewModel.refreshMessages()
        }
    }
}
