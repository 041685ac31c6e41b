/*
 * Toggles one reaction on a media item from the bundled media preview. Afterwards it always leaves
 * selection mode and closes the selection menu, whichever branch ran.
 */
package app.coroutines

import app.analytics.AnalyticsEvent
import app.chat.messages.SelectedMessageMetadata
import logging2.AppLogger
import ws.loops.app.viewModel.BundledMediaPreviewViewModel

class BundledMediaReactionToggle(
    private val reactions: SelectedMessageMetadata,
    private val reaction: String,
    private val viewModel: BundledMediaPreviewViewModel,
    private val mediaId: String,
) {

    suspend fun run() {
        // adds the reaction unless it is already selected, in which case it is removed
        val isJoinOrAdd = !reactions.selectedReactions.contains(reaction)

        viewModel.messageProvider.run {
            val channelId = viewModel.chatId
            // Only this path records the emoji as recent and triggers an in-app review, and both
            // happen only if addMembers succeeds.
            if (isJoinOrAdd) {
                try {
                    addMembers(channelId, mediaId, reaction).getOrThrow()
                    viewModel.recentEmojiProvider.addEmojis(
                        listOf(reaction)
                    )
                    viewModel.inAppReviewsProvider.triggerReview(
                        true,
                        AnalyticsEvent.InAppReviewTriggeredFromReaction
                    )
                } catch (err: Throwable) {
                    // Errors in either branch are logged and not rethrown, so the selection is
                    // still cleared after a failure.
                    AppLogger.error("failed to add reaction", err)
                }
            } else {
                try {
                    joinChannel(channelId, mediaId, reaction).getOrThrow()
                } catch (err: Throwable) {
                    AppLogger.error("failed to remove reaction", err)
                }
            }
        }
        viewModel.clearSelectionMode()
        viewModel.clearSelectionMenu()
    }
}
