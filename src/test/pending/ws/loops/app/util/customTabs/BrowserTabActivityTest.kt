package ws.loops.app.util.customTabs

import android.app.Application
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ws.loops.app.core.LoopsActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowserTabActivityTest {
    /** Opens the browser tab's redirect and returns the intent it forwarded, and whether it finished. */
    private fun forward(uri: String?): Pair<Intent?, Boolean> {
        val controller = Robolectric.buildActivity(
            BrowserTabActivity::class.java,
            Intent(Intent.ACTION_VIEW, uri?.let(Uri::parse))
        ).create()
        val activity = controller.get()
        return shadowOf(activity).nextStartedActivity to activity.isFinishing
    }

    @Test
    fun eachSchemeForwardsItsSignInExtrasToTheLauncher() {
        val (saml, samlFinished) = forward("samlssoauth://sso?email=ann%40loops.ws&code=c0de&display_name=Ann%20Lee")
        assertEquals(LoopsActivity::class.java.name, saml!!.component!!.className)
        assertEquals("ws.loops.app.provider.auth.SAMLAuthProvider.ACTION_SIGN_IN", saml.action)
        assertEquals("ann@loops.ws", saml.getStringExtra("email"))
        assertEquals("c0de", saml.getStringExtra("code"))
        // The query's display_name is forwarded as the name extra.
        assertEquals("Ann Lee", saml.getStringExtra("name"))
        assertNull(saml.getStringExtra("error"))
        assertTrue(samlFinished)

        val (microsoft, _) = forward("msauth://auth?email=bo%40loops.ws&code=ignored")
        assertEquals("ws.loops.app.provider.auth.MicrosoftAuthProvider.ACTION_SIGN_IN", microsoft!!.action)
        assertEquals("bo@loops.ws", microsoft.getStringExtra("email"))
        assertFalse(microsoft.hasExtra("code"))

        val (lormetor, _) = forward("lormetor://auth")
        assertEquals("ws.loops.app.provider.auth.LormeTorProvider.ACTION_SIGN_IN", lormetor!!.action)
        assertEquals("", lormetor.getStringExtra("email"))
    }

    @Test
    fun anErrorIsForwardedWithTheSchemesExtrasAndUnknownSchemesGetNoAction() {
        val (saml, _) = forward("samlssoauth://sso?email=ann%40loops.ws&error=access_denied")
        assertEquals("access_denied", saml!!.getStringExtra("error"))
        assertEquals("ann@loops.ws", saml.getStringExtra("email"))

        val (other, _) = forward("https://loops.ws/cb?error=bad")
        assertEquals(LoopsActivity::class.java.name, other!!.component!!.className)
        assertNull(other.action)
        assertEquals("bad", other.getStringExtra("error"))

        // Without redirect data nothing is forwarded and the tab stays open.
        val (none, finished) = forward(null)
        assertNull(none)
        assertFalse(finished)
    }
}
