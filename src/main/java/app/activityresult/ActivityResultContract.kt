/*
 * Lets subclasses turn any input into an Intent and parse a result code and Intent back; the
 * synchronous hook returns null unless overridden.
 */
package app.activityresult

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

abstract class ActivityResultContract {
    abstract fun createIntent(context: ComponentActivity, input: Any?): Intent
    open fun getSynchronousResult(context: ComponentActivity, input: Any?): SynchronousResult<*>? {
        return null
    }

    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?
}
