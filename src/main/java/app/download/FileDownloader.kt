package app.download

import java.io.File
import ws.loops.common.network.ProgressCallback

/**
 * Downloads files from URLs into given files (app.filestore.DownloadManager2 does it through its queue).
 */
interface FileDownloader {
    /**
     * Queues the download of url into destination and returns at once; callback hears the progress,
     * the written file (its name gains the MIME type's extension with guessExtension), a cancel or
     * the last error.
     */
    fun downloadFile(url: String, destination: File, guessExtension: Boolean = false, callback: ProgressCallback)
}
