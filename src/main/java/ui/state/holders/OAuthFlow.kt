package ui.state.holders

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * A platform's sign-in in the browser, opened from activity. The platform redirects to the app's
 * scheme, which BrowserTabActivity hands to LoopsActivity; the provider that waits then cancels
 * this flow and takes the result.
 */
class OAuthFlow(private val activity: Activity) {
    /** Told once when the flow ends. */
    var callback: (() -> Unit)? = null

    /** Opens url in the browser. */
    fun launch(url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Ends the flow: the browser's page is no longer awaited. */
    fun cancel() {
        callback?.invoke()
        callback = null
    }
}
