/*
 * Turns each log call at DEBUG priority or higher into a text line and passes it to a
 * `FileLogger`. The tag is folded into the message, and the constant "LOOPS" is sent as the tag.
 */
package app.media2

import android.util.Log
import app.auth.OnboardingCallbacks
import logging2.LogTree

/**
 * Forwards log entries of DEBUG priority and above to the file logger.
 */
class LoopsLogTree : LogTree() {

    /**
     * Must be set to a `FileLogger` before the first qualifying log call, otherwise access or the
     * cast in `log` throws.
     */
    lateinit var fileLoggerProvider: OnboardingCallbacks

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {


        // `Log.VERBOSE` (2) is below `Log.DEBUG` (3), so verbose entries stop here.
        if (priority < Log.DEBUG) {
            // Skip
            return
        }

        val priorityText = when(priority) {
            Log.ASSERT -> "ASSERT"
            Log.DEBUG -> "DEBUG"
            Log.ERROR -> "ERROR"
            Log.INFO -> "INFO"
            Log.VERBOSE -> "VERBOSE"
            Log.WARN -> "WARN"
            else -> ""
        }

        (fileLoggerProvider as FileLogger)
            .writeLog(priorityText, "LOOPS", "[$tag] " + message, t)
    }
}
