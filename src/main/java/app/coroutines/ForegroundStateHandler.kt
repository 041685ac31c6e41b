/*
 * When the state is Foreground, cancels every notification the app has posted. It then clears the
 * stored notification messages and the visible and cancelled notification records. Any other state
 * does nothing.
 */
package app.coroutines

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.auth.AppLifecycleState
import ws.loops.app.viewModel.LoopsActivityViewModel

internal class ForegroundStateHandler(
    private val context: Context,
    private val viewModel: LoopsActivityViewModel,
) {
    suspend operator fun invoke(state: AppLifecycleState) {
        if (state == AppLifecycleState.Foreground) {
            NotificationManagerCompat.from(context).cancelAll()
            viewModel.preferences.clearAllNotificationMessages()
            viewModel.dataStore.clearVisibleNotifications()
            viewModel.dataStore.clearCancelledNotifications()
        }
    }
}
