/*
 * Demotes one member by calling setMembers on the loop with a one-element list holding that
 * member's id. On success the selected item becomes UserAction.DemoteAdmin. A failed call skips
 * that update, posts a generic error whose action resets the view model's state, and is logged.
 */
package app.loopInfo.actions

import app.channel.ErrorMessage
import app.model2.PublicUserProfile
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.loopInfo.LoopInfoViewModel

internal class LoopInfoDemoteUser(
    private val viewModel: LoopInfoViewModel,
    private val member: PublicUserProfile
) {
    suspend operator fun invoke() {
        runCatching {
            val selectedMember = member

            val members = listOf(selectedMember.id)

            viewModel.channelProvider.setMembers(viewModel.loopId, members).getOrThrow()

            viewModel.selectedItem.update { UserAction.DemoteAdmin }
        }.onFailure { e ->
            viewModel.selectedImageUri.update {
                ErrorMessage(
                    title = viewModel.context.getString(R.string.generic_error_message_title),
                    text = viewModel.context.getString(R.string.generic_error_message_body)
                ) {
                    viewModel.resetState()
                }
            }
            AppLogger.instance.error("failed to demote user", e)
        }
        // This sits outside runCatching, so the busy flag ends whether or not the call failed.
        viewModel.isBusy.update { false }
    }
}
