/*
 * Carries one queued download's source, destination, extension flag and optional progress
 * listener.
 */
package app.filestore

import java.io.File
import ws.loops.common.network.ProgressCallback

data class DownloadJob(
    val url: String,
    val targetFile: File,
    val guessExtension: Boolean,
    val callback: ProgressCallback?
)
