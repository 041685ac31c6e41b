/*
 * Opens the direct channel with a profile and forwards the last message into it. The channel id is
 * built from both user ids; if the channel repository returns that channel, the navigator opens
 * it, and otherwise the view model creates a chat with the user.
 */
package app.chat.messages

import app.navigation.AtomScreenRoute
import com.bumptech.glide.d_2
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Message

internal class ChatChannelCreator(
    private val profile: PublicUserProfile,
    private val viewModel: ChatViewModel,
    private val messages: List<Message>
) {
    suspend operator fun invoke() {
        // A direct channel's id is both user ids, sorted and joined
        val channelId = listOf(
            profile.id,
            d_2.c ?: ""
        ).sortedWith { first, second -> first.compareTo(second) }.joinToString("_")

        // Failures thrown by getChannel and failures raised by getOrThrow both end up in result,
        // so exactly one of the two branches below runs. Both branches call messages.last(), which
        // throws on an empty list.
        val result = runCatching { viewModel.channelRepository.getChannel(channelId).getOrThrow() }

        if (result.isSuccess) {
            viewModel.navigator.navigate(
                route = AtomScreenRoute.createRoute(
                    channelId = result.getOrThrow().id,
                    forwardedMessageId = messages.last().id
                )
            )
        }
        if (result.exceptionOrNull() != null) {
            viewModel.createChatWithUser(
                profile = profile,
                message = messages.last()
            )
        }
    }
}
