package ui.state.holders

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OAuthFlowTest {
    /** The sign-in page opens in the browser; cancelling the flow tells its callback once. */
    @Test fun launchOpensTheBrowserAndCancelEndsTheFlowOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var ended = 0
        val flow = OAuthFlow(activity).apply { callback = { ended++ } }

        flow.launch("https://zoom.example/oauth/authorize?state=s")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://zoom.example/oauth/authorize?state=s"), opened.data)

        flow.cancel()
        flow.cancel()
        assertEquals(1, ended)
    }
}
