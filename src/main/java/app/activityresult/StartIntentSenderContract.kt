/*
 * Wraps an IntentSenderRequest in an Intent under the androidx intent-sender action and extra
 * keys, then returns the raw result code and Intent as an ActivityResult.
 */
package app.activityresult

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

class StartIntentSenderContract : ActivityResultContract() {
    override fun createIntent(context: ComponentActivity, input: Any?): Intent {
        // Input that is not an IntentSenderRequest fails with ClassCastException.
        val request = input as IntentSenderRequest
        return Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        return ActivityResult(resultCode, intent)
    }
}
