/*
 * Reacts to profile changes streamed as SelectableItem values by handing each one from emit to
 * onProfileUpdate. Items that are not an ItemRecord, or whose profile id is not in the tracked
 * list, are ignored. For the rest, the view model's mutex is held while the messages tied to that
 * user are picked out. Each picked message is then rebuilt or refetched outside the lock and
 * passed to onMessageUpdated. A failure on one message is logged and does not stop the others.
 */
package app.chat.messages

import app.channel.sync.ItemRecord
import app.channel.sync.SelectableItem
import app.model2.ChatMessage
import app.model2.PublicUserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import logging2.AppLogger
import ws.loops.app.viewModel.chat.ChatViewModel

class ProfileUpdateCollector(
    private val _userIds: List<String>,
    private val _viewModel: ChatViewModel,
    private val _scope: CoroutineScope
) : FlowCollector<SelectableItem> {
    override suspend fun emit(value: SelectableItem) {
        onProfileUpdate(value)
    }


    suspend fun onProfileUpdate(item: SelectableItem) {
        val otherProfile = item.fromItem as PublicUserProfile
        val userId = otherProfile.id
        // Both conditions are required: the item must be an ItemRecord and its profile id must be
        // tracked; anything else is dropped without logging.
        if (item !is ItemRecord || userId !in _userIds) return
        AppLogger.debug("profile $userId updated in channel ${_viewModel.chatId}")

        // The lock covers only reading and filtering messagesState; the per-message updates below
        // run after it is released.
        _viewModel.mutex.withLock {
            // Messages sent by, mentioning, or quoting a message of the updated profile
            _viewModel.messagesState.value.filter { message ->
                message.sender?.id == userId ||
                        message.mentionedProfiles.any { it.id == userId } ||
                        message.quotedMessage?.let { quoted ->
                            quoted.sender?.id == userId ||
                                    quoted.mentionedProfiles?.any { it.id == userId } == true
                        } == true
            }
        }.ifEmpty { return }.also {
            AppLogger.debug("Found ${it.size} messages to update")
        }.map { message ->
            runCatching {
                // A ChatMessage is rebuilt locally with the new sender, while any other message
                // type is refetched by id; a failed fetch throws and is caught by runCatching.
                val updated = when (message) {
                    is ChatMessage -> ChatMessage.copyWithTask(
                        message = message,
                        updatedSender = item.fromItem as PublicUserProfile
                    )

                    else -> _viewModel.messageProvider.getMessage(message.id).getOrThrow()
                }
                _viewModel.onMessageUpdated(updated, deleted = false)
            }.onFailure { error ->
                AppLogger.errorWithThrowable(
                    msg = "Failed to update message ${message.id}",
                    throwable = error
                )
            }
        }
    }
}
