package logging2

import android.util.Log

/**
 * Writes each entry to logcat, tagged with the file and line that logged it.
 */
internal class LogcatTree : CallerAwareTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag ?: "Loops", message)
    }
}
