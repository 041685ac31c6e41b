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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Pending (src/test/pending is not compiled): passes once LoopsActivity is in the build (checked in a scratch build). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoopsNotificationActivityTest {
    @Test
    fun startsLoopsActivityWithTheNotificationsDataAndExtras() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("channel-7"), context, LoopsNotificationActivity::class.java)
            .putExtra("push_notification_task_id", "task-3")

        val activity = Robolectric.buildActivity(LoopsNotificationActivity::class.java, intent).create().get()

        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoopsActivity::class.java.name, next.intent.component?.className)
        assertEquals(Uri.parse("channel-7"), next.intent.data)
        assertEquals("task-3", next.intent.getStringExtra("push_notification_task_id"))
        assertEquals(1, next.options.getInt("android.activity.splashScreenStyle"))
        assertTrue(activity.isFinishing)
    }
}
