/*
 * Appends one formatted line to logger.currentFile while holding the logger.writer mutex, so calls
 * don't interleave and rotateLogs runs after each append under the same lock. A missing file is
 * created along with its directory. Failures are logged to Logcat rather than thrown to the
 * caller.
 */
package app.media2

import android.util.Log

import java.io.FileWriter

import kotlinx.coroutines.sync.withLock

suspend fun FileLogWriteCoroutine(logger: FileLogger, tag: String, level: String, message: String, throwable: Throwable?) {
    try {
        logger.writer.withLock {
            val logLine = FileLogger.formatLine(logger, tag, level, message, throwable)
            if (!logger.currentFile.exists()) {
                logger.logDir?.mkdirs()
                logger.currentFile.createNewFile()
            }
            FileWriter(logger.currentFile, true).use { writer ->
                writer.append(logLine)
                writer.flush()
            }
            logger.rotateLogs()
        }
    } catch (e: Throwable) {
        Log.e("FileLogger", "Failed to write log to file", e)
    }
}
