/*
 * The same contractType split runs through createIntent, getSynchronousResult and parseResult, so
 * one instance keeps one behaviour. Types 0 and 1 take a String and go through buildIntent and
 * resolvePermission, and any other type takes an IntentSenderRequest. parseResult returns a Uri, a
 * Boolean or an ActivityResult to match that choice.
 */
package app.activityresult

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.core.content.ContextCompat

// contractType 0: pick content, 1: request a permission, otherwise: start an intent sender.
class DynamicResultContract(private val contractType: Int) : ActivityResultContract() {
    override fun createIntent(context: ComponentActivity, input: Any?): Intent {
        return when (contractType) {
            // A non-String input fails the cast with ClassCastException; for type 0 the string is
            // a MIME type, for type 1 a permission name.
            0, 1 -> buildIntent(context, input as String)
            else -> {
                var request = input as IntentSenderRequest
                val intent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                val fillIn = request.fillInIntent
                if (fillIn != null) {
                    // When the fill-in intent carries an activity-options bundle, the bundle is
                    // moved onto the outer intent and removed from the fill-in intent.
                    val options = fillIn.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                    if (options != null) {
                        intent.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", options)
                        fillIn.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                        // If the fill-in intent also has the fragment flag set, the request is
                        // rebuilt with the same sender, flags and mask but no fill-in intent.
                        if (fillIn.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                            request = IntentSenderRequest.Builder(request.intentSender).setFillInIntent(null)
                                .setFlags(request.flagsValues, request.flagsMask).build()
                        }
                    }
                }
                intent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request)
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "CreateIntent created the following intent: $intent")
                }
                intent
            }
        }
    }

    override fun getSynchronousResult(context: ComponentActivity, input: Any?): SynchronousResult<*>? {
        return when (contractType) {
            // Type 0 gets null from resolvePermission; type 1 gets true only when the permission
            // is already held.
            0, 1 -> resolvePermission(context, input as String)
            else -> super.getSynchronousResult(context, input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        return when (contractType) {
            // -1 is RESULT_OK; a canceled result or a null intent both give null.
            0 -> if (resultCode == -1) intent?.data else null
            1 -> {
                if (intent == null || resultCode != -1) {
                    false
                } else {
                    val grants = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
                    // Any grant value of 0 (PERMISSION_GRANTED) returns true straight out of
                    // parseResult; e.g. [-1] gives false, [0] gives true, and an empty or missing
                    // array gives false.
                    if (grants != null) {
                        val granted = false
                        for (g in grants) {
                            if (g == 0) {
                                return true
                            }
                        }
                        granted
                    } else {
                        false
                    }
                }
            }
            else -> ActivityResult(resultCode, intent)
        }
    }

    fun buildIntent(context: ComponentActivity, input: String): Intent {
        when (contractType) {
            0 -> {
                val intent = Intent("android.intent.action.GET_CONTENT")
                intent.addCategory("android.intent.category.OPENABLE")
                intent.setType(input)
                return intent
            }
        }
        // Any type other than 0 builds a permission request holding exactly one name.
        val permissions = arrayOf(input)
        val permIntent = Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
        permIntent.putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions)
        return permIntent
    }

    fun resolvePermission(context: Context, input: String): SynchronousResult<*>? {
        when (contractType) {
            0 -> return null
        }
        if (ContextCompat.checkSelfPermission(context, input) == 0) {
            return SynchronousResult(true)
        }
        return null
    }
}
