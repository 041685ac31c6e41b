/*
 * Checks that DateTimeChangeReceiver routes date-change broadcasts to its first callback and time
 * ticks to its second. A timezone change, which the filter admits, calls neither.
 */
package app.media2

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateTimeChangeReceiverTest {
    @Test
    fun dateChangeAndTimeTickReachTheirOwnCallbackAndOtherBroadcastsNone() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val calls = mutableListOf<String>()
        // Each callback appends a label, so the list records which callbacks ran and in what
        // order.
        val receiver = DateTimeChangeReceiver({ calls += "date" }, { calls += "tick" })
        app.registerReceiver(receiver, IntentFilter(Intent.ACTION_DATE_CHANGED).apply {
            addAction(Intent.ACTION_TIME_TICK)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        })
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        app.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
        app.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        // Robolectric delivers broadcasts on the main looper; idling it runs them in send order,
        // which gives tick before date.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("tick", "date"), calls)
    }
}
