/*
 * Searches messages for a query and turns each hit into a MessageSearchResult. Matches from
 * messageProvider2 are sorted newest first. A message is kept only if its channel loads, counts as
 * special, and its mention-resolved text contains the query case-insensitively. A long prefix
 * before the match is trimmed so the hit stays near the start of the preview.
 */
package app.coroutines

import android.content.Context
import app.agenda.MessageSearchResult
import app.media2.getTextWithMentions
import app.ui.ChannelUiHelpers
import com.bumptech.glide.ComposeScreens
import collections.EmptyMapFactory
import logging2.AppLogger
import ws.loops.app.viewModel.HomeViewModel
import ws.loops.common.model.Message

suspend fun SearchMessagesContinuation(viewModel: HomeViewModel, context: Context, query: String): kotlinx.collections.immutable.PersistentSet<MessageSearchResult> {
    // A blank query returns the empty set without calling any provider.
    if (query.isBlank()) return EmptyMapFactory.EMPTY
    val nameMap = viewModel.nameMapState.flow.value
    val messages = viewModel.messageProvider2.updateMessageStatus(query, nameMap).getOrElse { EmptyMapFactory.EMPTY }
    val sortedMessages = messages.sortedByDescending(Message::serverTime)

    return ComposeScreens.toPersistentSet2(sortedMessages.mapNotNull { message ->
        var message = message
        val channel = viewModel.channelProvider.getDraft(message.channelId).getOrNull()
        if (channel == null || !ChannelUiHelpers.isSpecialChannel(channel)) null else {
            val nameMap = viewModel.nameMapState.flow.value
            val messageText = getTextWithMentions(message, context, nameMap, true)

            val offset = messageText.indexOf(query, startIndex = 0, ignoreCase = true)
            if (offset == -1) null else {
                // keep at most 25 characters before the match, starting after the last line break and the next space
                if (offset > 25) {
                    val startOffset = offset - 25
                    // Example: offset 40 gives startOffset 15. A newline at index 20 yields
                    // newLineIndex 21. With no newline, newLineIndex stays 15, since -1 plus 1
                    // cancels.
                    val newLineIndex = messageText.subSequence(startOffset, offset).lastIndexOf("\n") + 1 + startOffset
                    // The first space after that point, plus one, starts the preview. With no
                    // space, -1 plus 1 leaves it at newLineIndex.
                    val previewStartOffset = messageText.subSequence(newLineIndex, offset).indexOf(" ") + 1 + newLineIndex

                    val truncatedText = messageText.substring(previewStartOffset)
                    message = message.copy(text = truncatedText)
                }

                val channelId = channel.id
                val muted = viewModel.channelProvider.isMuted(channelId)
                val admin = viewModel.channelProvider.getChannelMembers(channel.id).onFailure {
                    AppLogger.error("failed to get channel muted status", it)
                }.getOrElse { false }

                MessageSearchResult(message, channel, muted, admin)
            }
        }
    })
}
