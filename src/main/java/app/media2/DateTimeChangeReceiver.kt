/*
 * Calls onDateChanged for ACTION_DATE_CHANGED broadcasts and onTimeChanged for ACTION_TIME_TICK,
 * which the system sends each minute. Other actions and a null intent do nothing.
 */
package app.media2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DateTimeChangeReceiver(
    private val onDateChanged: () -> Unit,
    private val onTimeChanged: () -> Unit,
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_DATE_CHANGED) {
            onDateChanged.invoke()
        } else if (intent?.action == Intent.ACTION_TIME_TICK) {
            onTimeChanged.invoke()
        }
    }
}
