/*
 * Creates a shortcut for a channel from a target built by e_2.U and the channel's display name,
 * passing the chat id along. Any Throwable thrown along the way is logged and swallowed, so no
 * failure propagates to the caller.
 */
package app.chat.messages

import app.ui.getChannelDisplayName
import com.bumptech.glide.e_2
import logging2.AppLogger
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Channel

class CreateChatShortcutCoroutine(
    channel: Channel,
    chatModel: ChatViewModel,
) {
    private val channel = channel
    private val viewModel = chatModel

    suspend fun run() {
        try {
            val target = e_2.U(channel)
            // Reads the current snapshot of the name map; later changes to it do not affect the
            // name used here.
            val nameMap = viewModel.looperNameRepository.nameMap.value
            val name = channel.getChannelDisplayName(nameMap, viewModel.context, false)
            viewModel.appShortcutsProvider.createChannelShortcut(
                viewModel.context,
                target,
                viewModel.chatId,
                name,
            )
        } catch (e: Throwable) {
            AppLogger.logger.error("failed to create chat shortcut", e)
        }
    }
}
