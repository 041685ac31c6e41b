/*
 * Receives the browser's sign-in redirect and relays it to LoopsActivity. The redirect URI's
 * scheme picks the sign-in action, selected query parameters become extras, and any "error"
 * parameter is logged and attached. This activity then starts LoopsActivity and finishes itself.
 */
package ws.loops.app.util.customTabs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import logging2.AppLogger.logger
import ws.loops.app.core.LoopsActivity

class BrowserTabActivity : Activity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    logger.debug("BrowserTabActivity launched from intent: $intent")

    // Without a data URI there is nothing to forward, so onCreate stops here before any intent is
    // built.
    val uri = intent.data ?: return
    // Forward the sign-in result from the browser redirect to the main activity
    val intent = Intent(this, LoopsActivity::class.java).apply {
      // Query parameters are read from the activity's own launching intent, which holds the same
      // data as uri. A scheme other than the three listed leaves the action unset, but the intent
      // is still started.
      when (uri.scheme) {
        "samlssoauth" -> {
          action = "ws.loops.app.provider.auth.SAMLAuthProvider.ACTION_SIGN_IN"
          this@BrowserTabActivity.intent.data?.getQueryParameter("email")?.let {
            putExtra("email", it)
          }
          this@BrowserTabActivity.intent.data?.getQueryParameter("code")?.let {
            putExtra("code", it)
          }
          // The query parameter "display_name" is stored under the extra key "name", while the
          // other parameters keep their own names.
          this@BrowserTabActivity.intent.data?.getQueryParameter("display_name")?.let {
            putExtra("name", it)
          }
        }

        "msauth" -> {
          action = "ws.loops.app.provider.auth.MicrosoftAuthProvider.ACTION_SIGN_IN"
          this@BrowserTabActivity.intent.data?.getQueryParameter("email")?.let {
            putExtra("email", it)
          }
        }

        "lormetor" -> {
          action = "ws.loops.app.provider.auth.LormeTorProvider.ACTION_SIGN_IN"
          // No query parameters are read for this scheme; the "email" extra is always present and
          // always empty.
          putExtra("email", "")
        }
      }

      // The error check runs for every scheme, including unlisted ones, so a failed redirect still
      // reaches LoopsActivity with the "error" extra.
      val error = this@BrowserTabActivity.intent.data?.getQueryParameter("error")
      if (error != null) {
        logger.error("Failed to authenticate with ${uri.scheme}: $error")
        putExtra("error", error)
      }
    }
    startActivity(intent)
    finish()
  }
}
