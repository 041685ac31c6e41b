/*
 * Removes the id in d_2.c, or an empty string when that is null, from a channel's participants
 * unless the channel is muted. When that id is the only admin of an announcement channel with
 * other members, a background job first promotes a non-admin and then removes the id, while a
 * chooser sheet opens at once. Otherwise removal runs inline and navigation pops back to the
 * bottom bar screen, and any failure shows a general error and is logged.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import app.navigation.ChooseUserBottomSheetScreen
import com.bumptech.glide.d_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import ws.loops.app.R

class LeaveChannelContinuation(
    private val viewModel: ChannelsViewModel,
    private val channelId: String
) {

    suspend operator fun invoke() {
        try {
            val provider = viewModel.channelProvider
            // A muted channel only has its last message fetched, and getOrThrow turns a failed
            // result into the error path below.
            if (provider.isMuted(channelId)) {
                provider.getLastMessage(channelId).getOrThrow()
            } else {
                val channel = provider.getDraft(channelId).getOrThrow()
                if (channel.isAnnouncementChannel &&
                        channel.members.size > 1 &&
                        channel.admins.size == 1 &&
                        channel.admins.contains(d_2.c ?: "")) {
                    // Cancelling first keeps a single promote-and-leave job in activeJob at a
                    // time.
                    viewModel.activeJob?.cancel()
                    viewModel.activeJob = viewModel.viewModelScope.launch(Dispatchers.Default) {
                        try {
                            // With more than one member and a single admin, first finds a
                            // non-admin if members has no repeats; otherwise it throws and the
                            // inner catch reports it.
                            provider.updateAdmins(channelId,
                                    setOf(channel.members.first { !channel.admins.contains(it) }))
                                .getOrThrow()
                            provider.removeParticipants(channelId, listOf(d_2.c ?: "")).getOrThrow()
                        } catch (e: Throwable) {
                            // Rethrown so that the cancel above ends the job instead of showing an
                            // error.
                            if (e is CancellationException) throw e
                            viewModel.showMessage(viewModel.context.getString(R.string.error_general))
                            AppLogger.logger.error("failed to leave channel", e)
                        }
                    }
                    viewModel.context.getString(R.string.promote_title).let {
                        viewModel.navigation.navigate(
                            ChooseUserBottomSheetScreen.createRoute(it, channelId))
                    }
                } else {
                    provider.removeParticipants(
                        channelId, listOf(d_2.c ?: "")).getOrThrow()
                    viewModel.navigation.popBackStack("bottom_bar_screen")
                }
            }
            // On the announcement path this runs right after the launch, before the job finishes,
            // and that job's failures never reach the outer catch.
            viewModel.errorState.update { null }
        } catch (e: Throwable) {
            viewModel.showMessage(viewModel.context.getString(R.string.error_general))
            AppLogger.logger.error("failed to leave channel", e)
        }
    }
}
