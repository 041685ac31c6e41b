/*
 * Works like the reply receiver but for the mark-as-read notification action. After the base
 * receiver's onReceive, an intent whose action is "NOTIFICATION_ACTION_MARK_AS_READ" is passed to
 * MarkAsReadHandler together with this receiver and its injected fields. Every other intent is
 * dropped.
 */
package ws.loops.app.receivers

import android.content.Context
import android.content.Intent
import app.theme.AuthManager
import broadcast.ReceiverBase
import app.di.LoggedInComponentManager
import app.notifications.MarkAsReadHandler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import metrics.MetricsProvider
import app.channel.sync.Connection

class MarkAsReadReceiver : ReceiverBase() {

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
    if (intent != null && intent.action == "NOTIFICATION_ACTION_MARK_AS_READ") {
      scope.launch {
        // Unlike DirectReplyHandler, this handler takes the intent first and the receiver second;
        // handle() runs on Dispatchers.Default, so onReceive does not wait for it.
        MarkAsReadHandler(intent, this@MarkAsReadReceiver).run { handle() }
      }
    }
  }
}
