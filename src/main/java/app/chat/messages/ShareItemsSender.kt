/*
 * Sends shared items into a channel one at a time, choosing an action by type. Message text
 * becomes the saved draft, an existing message is redelivered, an invite link runs in a background
 * SheetScope job, text is sent with mentions, and anything else is sent as a file URI. The pending
 * share list is cleared from saved state once every item has been attempted.
 */
package app.chat.messages

import android.net.Uri
import app.channel.ItemToShare
import app.channel.ItemToShareType
import com.bumptech.glide.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging2.AppLogger
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Channel

class ShareItemsSender(
    private val itemsToShare: ArrayList<ItemToShare>,
    private val viewModel: ChatViewModel,
    private val channel: Channel
) {

    /**
     * An exception from one item is logged and the loop continues with the next; only a false
     * result from sendItem leaves sendAll early.
     */
    suspend fun sendAll(scope: CoroutineScope) {
        itemsToShare.forEach { item ->
            runCatching {
                // A file item without data stops sharing and keeps itemsToShare
                if (!sendItem(
                        item = item,
                        scope = scope
                    )
                ) return
            }.onFailure { error ->
                AppLogger.errorWithThrowable(
                    msg = "send message failed",
                    throwable = error
                )
            }
        }
        viewModel.savedStateHandle.set<ArrayList<ItemToShare>>("itemsToShare", null)

    }

    private suspend fun sendItem(
        item: ItemToShare, scope: CoroutineScope
    ): Boolean {
        when (item.type) {
            ItemToShareType.Message -> {
                // Non-blank data takes priority over messageId: the text is stored as the
                // CHAT_MESSAGE saved-state entry rather than being sent.
                if (!item.data.isNullOrBlank()) {
                    viewModel.savedStateHandle.set(
                        "CHAT_MESSAGE",
                        viewModel.buildSpannedText(item.data).toString()
                    )
                    viewModel.loadMessagesAround(null)
                } else if (!item.messageId.isNullOrBlank()) {
                    // A failed getMessage is ignored because only onSuccess is handled; a failed
                    // delivery throws and is logged by sendAll.
                    viewModel.messageProvider
                        .getMessage(item.messageId)
                        .onSuccess { message ->
                            viewModel.messageProvider.deliverMessage(
                                channel,
                                message
                            ).getOrThrow()
                        }
                }
            }

            ItemToShareType.Invite -> {
                // The launched job is not awaited, so its failures never reach sendAll's
                // runCatching, and sendItem still returns true.
                item.data?.let { message ->
                    scope.launch(
                        viewModel.dispatchers.io,
                        block = SheetScope(
                            link = message,
                            viewModel = viewModel,
                            channel = channel
                        )
                    )
                }
            }

            // When data is null this branch does nothing, yet the item still counts as handled.
            ItemToShareType.Text -> {
                item.data?.let { message ->
                    val (text, mentions) = c_2.M(
                        viewModel.appContext,
                        message,
                        viewModel.membersFlow.value,
                        viewModel.emojiFlow.value
                    )
                    viewModel.messageProvider.sendMessageWithOptions(
                        channel = channel,
                        text = text,
                        mentionedProfiles = mentions
                    ).getOrThrow()
                }
            }

            else -> {
                // This is the only place that returns false; blank data such as " " counts as
                // missing.
                val uri = item.data?.takeIf { it.isNotBlank() } ?: return false
                val parsedUri = Uri.parse(uri)
                viewModel.sendFileMessage(parsedUri)
            }
        }
        return true
    }
}
