/*
 * Passes a caller-built Intent through unchanged and wraps whatever comes back in an
 * ActivityResult with its code and Intent.
 */
package app.activityresult

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

class PassThroughContract : ActivityResultContract() {
    override fun createIntent(context: ComponentActivity, input: Any?): Intent {
        return input as Intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        return ActivityResult(resultCode, intent)
    }
}
