/*
 * Appends formatted log lines to `.log` files, launching each write on an IO-dispatcher coroutine
 * and serializing the writes with `writer`. At construction it picks the most recently modified
 * `.log` file in the cache `logs` folder as `currentFile`. It creates a new timestamped file
 * instead when that folder has no such file or the newest one is at least 1 MiB. Before every
 * append, `rotateLogs` switches to a new file once the current one reaches 1 MiB and deletes the
 * oldest file when the folder holds five or more.
 */
package app.media2

import android.content.Context
import android.util.Log
import app.auth.DispatcherProvider
import app.auth.OnboardingCallbacks
import app.files.getCacheFile
import app.ui.util2.createCoroutineScope
import app.util2.CacheFolder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.joda.time.DateTime

/**
 * Writes log entries to file-based log folder in user cache directory.
 */
class FileLogger(
    private val context: Context,
    dispatcherProvider: DispatcherProvider,
) : OnboardingCallbacks {

    private var logDir: File? = null
    /**
     * Replaced by `rotateLogs` while `writer` is held, so readers inside the lock always see the
     * file that the next append targets.
     */
    private var currentFile: File

    private val scope = dispatcherProvider.io.createCoroutineScope()
    internal val writer = Mutex()

    /**
     * `SimpleDateFormat` keeps mutable state, but it is only used from `formatLine`, which runs
     * inside the `writer` lock.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.US)

    init {
        if (logDir == null) {
            // Log folder in the cache directory
            logDir = File(context.cacheDir, "logs")
        }

        // Get most recent file
        val myDir = logDir
        if (myDir != null) {
            val children = myDir.listFiles { _, name -> name.endsWith(".log") }
            currentFile = if (children != null && children.isNotEmpty()) {
                var mostRecentFile = children.first()
                for (child in children) {
                    if (mostRecentFile.lastModified() < child.lastModified()) {
                        mostRecentFile = child
                    }
                }
                // Start a new file once the current one reaches 1 MiB
                if (mostRecentFile.length() >= 1048576L) {
                    createLogFile()
                } else {
                    mostRecentFile
                }
            } else {
                createLogFile()
            }
        }
        else {
            currentFile = createLogFile()
        }
    }

    /**
     * Rotation is decided only by size. A 1048575-byte file keeps receiving lines, and the next
     * write after it reaches 1048576 bytes goes to a new file.
     */
    private fun rotateLogs() {
        if (currentFile.length() >= 1048576L) {
            currentFile = createLogFile()

            // Check count of files
            val myDir = logDir
            if (myDir != null) {
                // This listing is unfiltered, so every entry in the folder counts toward the limit
                // of five, not only `.log` files.
                val children = myDir.listFiles()
                if (children != null && children.size >= 5) {
                    var oldestFile = children.first()
                    for (child in children) {
                        // Keeps the entry with the smallest modification time, so exactly one
                        // file, the oldest, is removed per rotation.
                        if (oldestFile.lastModified() > child.lastModified()) {
                            oldestFile = child
                        }
                    }
                    oldestFile.delete()
                }
            }
        }
    }

    private fun formatLine(
        priority: String,
        tag: String,
        message: String,
        tr: Throwable?
    ): String {
        return buildString {
            val date = dateFormat.format(Date())
            append(date).append(" ")
            append(priority).append(": ")
            append("[$tag] ")
            // When a throwable is present, `message` is not written. The line carries the
            // throwable's message followed by its full stack trace.
            if (tr != null) {
                append(tr.message).append('\n')
                    .append(Log.getStackTraceString(tr)).append('\n')
            } else {
                append(message).append('\n')
            }
        }
    }

    private fun createLogFile(): File {
        // Timestamp in name
        val fileName = "loops_${DateTime().millis}.log"
        return getCacheFile(context, CacheFolder.Logs, fileName)
    }

    fun writeLog(
        priority: String,
        tag: String,
        message: String,
        tr: Throwable?,
    ) {
        // Any message containing the Unicode replacement character U+FFFD is dropped silently and
        // never reaches the file.
        if (message.contains("\ufffd")) return

        scope.launch {
            // The lock keeps the rotation check and the append together, so concurrent launches
            // cannot interleave lines or write after the file has been swapped.
            writer.withLock {
                rotateLogs()
                currentFile.appendText(formatLine(priority, tag, message, tr))
            }
        }
    }
}
