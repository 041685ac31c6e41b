/*
 * Handles the notification reply broadcast by passing this receiver, with its injected fields, and
 * the intent to DirectReplyHandler. Intents that are null or carry any other action are ignored
 * once the base receiver's onReceive has run.
 */
package ws.loops.app.receivers

import android.content.Context
import android.content.Intent
import app.theme.AuthManager
import broadcast.ReceiverBase
import app.di.LoggedInComponentManager
import app.notifications.DirectReplyHandler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import metrics.MetricsProvider
import app.channel.sync.Connection

class DirectReplyReceiver : ReceiverBase() {

  @Inject
  lateinit var loggedInComponentManager: LoggedInComponentManager

  @Inject
  lateinit var metricsProvider: MetricsProvider

  @Inject
  lateinit var storeFactory: Connection

  @Inject
  lateinit var identity: AuthManager

  @Inject
  lateinit var localStoreFactory: Connection

  private val scope = CoroutineScope(Dispatchers.Default)

  override fun onReceive(context: Context, intent: Intent?) {
    super.onReceive(context, intent)
    if (intent != null && intent.action == "REPLY_ACTION") {
      // handle() runs in a coroutine launched on Dispatchers.Default, so onReceive returns without
      // waiting for the reply to be processed.
      scope.launch {
        DirectReplyHandler(this@DirectReplyReceiver, intent).run { handle() }
      }
    }
  }
}
