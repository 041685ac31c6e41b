/*
 * Drives BrowserTabActivity through Robolectric with VIEW intents carrying redirect URIs, and
 * checks the intent it starts toward LoopsActivity and whether it finishes. The forward helper
 * creates the activity, then reads the next started intent from its shadow. The tests cover three
 * schemes' actions and extras, an error redirect, and an intent with no data.
 */
package ws.loops.app.util.customTabs

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ws.loops.app.DeviceLikeTestRunner
import ws.loops.app.core.LoopsActivity

/** The browser tab's sign-in redirects (the manifest's schemes), under the manifest's application. */
@RunWith(DeviceLikeTestRunner::class)
class BrowserTabActivityTest {
    /** Opens the browser tab's redirect; gives the intent it forwarded and whether it finished. */
    private fun forward(uri: String?): Pair<Intent?, Boolean> {
        // Only create() is run, so the forwarding must happen in onCreate. A null uri gives a VIEW
        // intent with null data.
        val activity = Robolectric.buildActivity(BrowserTabActivity::class.java, Intent(Intent.ACTION_VIEW, uri?.let(Uri::parse)))
            .create().get()
        // nextStartedActivity is null when the activity started nothing.
        return shadowOf(activity).nextStartedActivity to activity.isFinishing
    }

    @Test
    fun eachSchemeForwardsItsSignInExtrasToTheLauncher() {
        val (saml, samlFinished) = forward("samlssoauth://app.example/client/callback?email=ann%40loops.ws&code=c0de&display_name=Ann%20Lee")
        assertEquals(LoopsActivity::class.java.name, saml!!.component!!.className)
        assertEquals("ws.loops.app.provider.auth.SAMLAuthProvider.ACTION_SIGN_IN", saml.action)
        assertEquals("ann@loops.ws", saml.getStringExtra("email"))
        assertEquals("c0de", saml.getStringExtra("code"))
        // the query's display_name is the launcher's name extra
        assertEquals("Ann Lee", saml.getStringExtra("name"))
        assertFalse(saml.hasExtra("error"))
        assertTrue(samlFinished)

        val (microsoft, _) = forward("msauth://app.example/client/callback?email=bo%40loops.ws&code=ignored")
        assertEquals(LoopsActivity::class.java.name, microsoft!!.component!!.className)
        assertEquals("ws.loops.app.provider.auth.MicrosoftAuthProvider.ACTION_SIGN_IN", microsoft.action)
        assertEquals("bo@loops.ws", microsoft.getStringExtra("email"))
        // The msauth redirect carries code=ignored, yet no code extra is expected.
        assertFalse(microsoft.hasExtra("code"))

        val (zoom, _) = forward("lormetor://messenger.example/client/callback")
        assertEquals("ws.loops.app.provider.auth.LormeTorProvider.ACTION_SIGN_IN", zoom!!.action)
        // With no email in the query, the email extra is an empty string rather than absent.
        assertEquals("", zoom.getStringExtra("email"))
    }

    @Test
    fun anErrorIsForwardedWithTheSchemesExtrasAndWithoutRedirectDataNothingIs() {
        val (saml, finished) = forward("samlssoauth://app.example/client/callback?email=ann%40loops.ws&error=access_denied")
        assertEquals("ws.loops.app.provider.auth.SAMLAuthProvider.ACTION_SIGN_IN", saml!!.action)
        assertEquals("access_denied", saml.getStringExtra("error"))
        assertEquals("ann@loops.ws", saml.getStringExtra("email"))
        assertTrue(finished)

        val (none, noneFinished) = forward(null)
        assertNull(none)
        // With no redirect data, nothing is forwarded and the activity stays open.
        assertFalse(noneFinished)
    }
}
