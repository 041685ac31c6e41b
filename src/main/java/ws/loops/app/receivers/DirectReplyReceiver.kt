package ws.loops.app.receivers

import android.content.Context
import android.content.Intent
import app.theme.AuthManager
import broadcast.ReceiverBase
import broadcast.handleDirectReply
import app.di.LoggedInComponentManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import metrics.MetricsProvider
import app.channel.sync.Connection

/**
 * Handles only "REPLY_ACTION" intents; null intents and other actions are ignored.
 */
class DirectReplyReceiver : ReceiverBase() {

  @Inject
  lateinit var repository: LoggedInComponentManager

  @Inject
  lateinit var notifier: MetricsProvider

  @Inject
  lateinit var messageSender: Connection

  @Inject
  lateinit var settings: AuthManager

  @Inject
  lateinit var messageStore: Connection

  private val scope = CoroutineScope(Dispatchers.Default)

  override fun onReceive(context: Context, intent: Intent?) {
    super.onReceive(context, intent)
    if (intent != null && intent.action == "REPLY_ACTION") {
      // Runs on Dispatchers.Default, so onReceive returns without waiting for the reply to be
      // handled.
      scope.launch {
        handleDirectReply(intent, this@DirectReplyReceiver)
      }
    }
  }
}
