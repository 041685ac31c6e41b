/*
 * Collects the messaging component's state and passes each non-null event to a new
 * InAppNotificationHandler built with the caller's scope.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.LoopsActivityViewModel

class CollectNotificationsAction(private val viewModel: LoopsActivityViewModel) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.loggedInComponentManager.messagingComponent().state.collect {
      if (it != null) InAppNotificationHandler(scope, viewModel).handle(it)
    }
  }
}
