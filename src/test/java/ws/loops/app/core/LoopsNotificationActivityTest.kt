/*
 * Checks that the notification activity, created from a view intent, forwards that intent's data
 * and task extra to the loops activity with a splash-screen option in the start's options, and
 * then finishes itself.
 */
package ws.loops.app.core

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ws.loops.app.DeviceLikeTestRunner

@RunWith(DeviceLikeTestRunner::class)
class LoopsNotificationActivityTest {
    @Test
    fun startsLoopsActivityWithTheNotificationsDataAndExtras() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("channel-7"), context, LoopsNotificationActivity::class.java)
            .putExtra("push_notification_task_id", "task-3")

        // Only create() is driven, so the forward to the loops activity must already have happened
        // during creation.
        val activity = Robolectric.buildActivity(LoopsNotificationActivity::class.java, intent).create().get()

        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoopsActivity::class.java.name, next.intent.component?.className)
        assertEquals(Uri.parse("channel-7"), next.intent.data)
        assertEquals("task-3", next.intent.getStringExtra("push_notification_task_id"))
        // The started activity's options bundle must carry this key with the value 1.
        assertEquals(1, next.options.getInt("android.activity.splashScreenStyle"))
        assertTrue(activity.isFinishing)
    }
}
