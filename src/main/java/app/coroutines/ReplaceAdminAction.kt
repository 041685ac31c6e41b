/*
 * Handles each string emitted to it as a profile id. That profile is removed from the channel, the
 * d_2.c value is added as a participant, and navigation then pops back to the bottom bar screen.
 */
package app.coroutines

import app.sync.MessageRelay
import com.bumptech.glide.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import logging2.AppLogger
import ws.loops.app.R

class ReplaceAdminAction(
  private val viewModel: ChannelsViewModel,
  scope: CoroutineScope,
  private val channelId: String,
) : FlowCollector<String> {

  override suspend fun emit(value: String) = selectAdmin(value)

  suspend fun selectAdmin(currentProfileId: String) {
    AppLogger.logger.debug("admin selected: $currentProfileId")

    (viewModel.activityProvider as MessageRelay).activity?.setInAppUpdateVisible(true)
    try {
      val channelId = channelId
      // removeMembers must succeed before addParticipants runs, and either failure skips
      // navigation and shows a message.
      viewModel.channelProvider.removeMembers(channelId, listOf(currentProfileId)).getOrThrow()
      viewModel.channelProvider.addParticipants(channelId, listOf(d_2.c.orEmpty())).getOrThrow()
      viewModel.navigator.popBackStack("bottom_bar_screen")
    } catch (e: Throwable) {
      viewModel.showMessage(viewModel.context.getString(R.string.could_not_promote_new_admin))
      AppLogger.logger.errorWithThrowable("failed to set replacement admin or leave topic", e)
    }
    (viewModel.activityProvider as MessageRelay).activity?.setInAppUpdateVisible(false)
    // Visibility is reset and the active job cancelled after both success and failure, because the
    // catch does not rethrow.
    viewModel.activeJob?.cancel()
  }
}
