package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.theme.AppComponent
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import ws.loops.app.receivers.DirectReplyReceiver
import ws.loops.app.receivers.MarkAsReadReceiver

/**
 * Receiver base that fills the notification action receivers' @Inject fields from the app's
 * component on the first broadcast, before the subclass handles it.
 */
abstract class ReceiverBase : BroadcastReceiver() {
    @Volatile
    private var injected = false
    private val lock = Any()

    override fun onReceive(context: Context, intent: Intent?) {
        if (!injected) {
            synchronized(lock) {
                if (!injected) {
                    val component = BroadcastReceiverComponentManager.generatedComponent(context) as AppComponent
                    when (this) {
                        is DirectReplyReceiver -> component.injectDirectReplyReceiver(this)
                        is MarkAsReadReceiver -> component.injectMarkAsReadReceiver(this)
                    }
                    injected = true
                }
            }
        }
    }
}
