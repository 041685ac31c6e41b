/*
 * Bridges a download ProgressCallback to a suspended coroutine: a status report, completion or
 * error resumes the stored continuation. Mode 0 resumes with the downloaded File and any other
 * mode with its file Uri string, while status reports and errors resume with null.
 */
package app.media2

import android.net.Uri
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import logging2.AppLogger
import ws.loops.common.network.ProgressCallback

class DownloadCallback(private val continuation: Continuation<Any?>, private val mode: Int) : ProgressCallback {
    override fun onStatus(status: String?) {
        // A status report ends the wait with null, the same value an error produces.
        continuation.resume(null)
    }

    override fun onComplete(file: File) {
        when (mode) {
            0 -> {
                continuation.resume(file)
            }
            else -> {
                continuation.resume(Uri.fromFile(file).toString())
            }
        }
    }

    override fun onError(t: Throwable?) {
        if (mode == 0) {
            AppLogger.e("Failed to download file", t)
        }
        continuation.resume(null)
    }

    override fun onProgress(progress: Float, status: String?) {
    }
}
