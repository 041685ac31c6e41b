package ws.loops.common.network

import java.io.File

/**
 * Told how a transfer goes: a request carries it as its tag, and ProgressInterceptor reports the
 * bytes sent or received through it.
 */
interface ProgressCallback {
    fun onProgress(progress: Float, status: String?)

    /** The transfer stopped before it ended (a cancel); status names what stopped. */
    fun onStatus(status: String?)

    fun onComplete(file: File)

    fun onError(error: Throwable?)
}
