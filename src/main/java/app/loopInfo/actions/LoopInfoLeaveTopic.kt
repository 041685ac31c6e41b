/*
 * Leaves the topic in two steps on the loop's channel. First the given input id is removed from
 * the members, then the current account id is passed to addParticipants. Navigation pops back to
 * "bottom_bar_screen" only if both steps succeed. A failure in either step stops the sequence,
 * clears the busy flag, posts a generic error whose action resets state, and is logged.
 */
package app.loopInfo.actions

import app.channel.ErrorMessage
import com.bumptech.glide.d_2
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.loopInfo.LoopInfoViewModel

internal class LoopInfoLeaveTopic(
    private val viewModel: LoopInfoViewModel,
    private val input: String
) {
    suspend operator fun invoke() {
        runCatching {
            val members = listOf(input)

            viewModel.channelProvider.removeMembers(viewModel.loopId, members).getOrThrow()

            // An unknown current account leaves with an empty id
            val accountId = d_2.c ?: ""
            val accountIdList = listOf(accountId)

            // This runs only after removeMembers succeeded, and a failure here does not undo that
            // first step.
            viewModel.channelProvider.addParticipants(viewModel.loopId, accountIdList).getOrThrow()

            viewModel.navigator.popBackStack("bottom_bar_screen")
        }.onFailure { e ->
            viewModel.isBusy.update { false }
            viewModel.selectedImageUri.update {
                ErrorMessage(
                    title = viewModel.context.getString(R.string.generic_error_message_title),
                    text = viewModel.context.getString(R.string.generic_error_message_body)
                ) {
                    viewModel.resetState()
                }
            }
            AppLogger.instance.error("failed to set replacement admin or leave topic", e)
        }
    }
}
