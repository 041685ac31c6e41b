/*
 * Sends log calls to Firebase Crashlytics: each message becomes a breadcrumb log line, and an
 * attached throwable is also recorded as a non-fatal exception.
 */
package app.media2

import android.util.Log
import logging2.LogTree

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class CrashlyticsTree : LogTree() {
    /**
     * Resolved when the tree is constructed, so FirebaseApp must be initialized first; a missing
     * component throws at once.
     */
    private val crashlytics: FirebaseCrashlytics =
        FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Example: Log.WARN with tag "Net" and message "timeout" gives "WARN: Net: timeout". An
        // unknown priority adds no prefix.
        val logMessage = buildString {
            when (priority) {
                Log.VERBOSE -> append("VERBOSE: ")
                Log.DEBUG -> append("DEBUG: ")
                Log.INFO -> append("INFO: ")
                Log.WARN -> append("WARN: ")
                Log.ERROR -> append("ERROR: ")
                Log.ASSERT -> append("ASSERT: ")
                else -> { /* do nothing */
                }
            }
            if (tag != null) {
                append("$tag: ")
            }
            append(message)
        }

        crashlytics.log(logMessage)
        t?.let { crashlytics.recordException(it) }
    }
}
