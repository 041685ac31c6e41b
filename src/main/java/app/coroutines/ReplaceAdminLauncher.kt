/*
 * Collects the activity's error events with a ReplaceAdminAction, so every emitted string is
 * handled as a replacement admin selection.
 */
package app.coroutines

import app.sync.MessageRelay
import kotlinx.coroutines.CoroutineScope

class ReplaceAdminLauncher(
  private val viewModel: ChannelsViewModel,
  private val channelId: String,
) {

  suspend fun launch(scope: CoroutineScope) {
    (viewModel.activityProvider as MessageRelay).errorEvents.collect(
      ReplaceAdminAction(viewModel, scope, channelId),
    )
  }
}
