/*
 * Downloads files over HTTP into local files and holds the shared state of a queue-and-retry
 * pipeline. Construction starts a DownloadQueueLoop on a private eleven-thread dispatcher. The
 * loop takes DownloadJob items from queue and hands each to a DownloadRetryJob, which calls
 * fetchToFile and sends failed jobs back to the same queue. Per-URL state is kept in maps shared
 * by these classes: in-flight calls and launched jobs behind their own mutexes, plus cancelled
 * URLs and retry counts.
 */
package app.filestore

import android.accounts.NetworkErrorException
import android.webkit.MimeTypeMap
import app.download.FileDownloader
import app.media2.ChannelHolder
import app.ui.util2.createCoroutineScope
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.ResponseBody
import okhttp3.internal.readBomAsCharset
import retrofit2.Call
import ws.loops.common.network.ProgressCallback
import ws.loops.common.network.Server

class DownloadManager2 (
    server: Server
) : FileDownloader {

    val api = server.createService(FileDownloadService::class.java)
    /**
     * Holds the latest Call per URL, written under responseMutex; a second download of the same
     * URL replaces the earlier entry.
     */
    val responses = HashMap<String, Call<ResponseBody>>()
    val responseMutex = Mutex()

    /**
     * Holds the launched coroutine per URL, filled by the queue loop under jobMutex; an entry is
     * overwritten when a URL is queued again.
     */
    val activeJobs = HashMap<String, Job>()
    val jobMutex = Mutex()

    val queue = ChannelHolder<DownloadJob>()

    /**
     * The queue loop and every retry job run on these threads, and fetchToFile blocks one of them
     * during execute() and the copy loop.
     */
    val dispatcher = Executors.newFixedThreadPool(11).asCoroutineDispatcher()
    val scope = dispatcher.createCoroutineScope()

    /**
     * The queue loop skips one job per URL stored here, and retryCounts is locked with
     * synchronized rather than a mutex.
     */
    val cancelledUrls = LinkedHashSet<String>()
    val retryCounts = LinkedHashMap<String, Int>()

    init {
        // Started once per instance; the loop never returns, so it runs as long as scope does.
        scope.launch { DownloadQueueLoop(this@DownloadManager2).run(this) }
    }

    override fun downloadFile(url: String, destination: File, guessExtension: Boolean, callback: ProgressCallback) {
        scope.launch { FileDownloadLambda(this@DownloadManager2, url, destination, guessExtension, callback)(this) }
    }

    suspend fun fetchToFile(
        job: DownloadJob
    ): Result<File> {

        val apiResponse = api.download(
            job.url,
            job.callback
        )

        // Stored before execute(), so the entry exists for the whole blocking request.
        responseMutex.withLock {
            responses[job.url] = apiResponse
        }

        // A synchronous call that blocks the thread; an IOException thrown on network failure is
        // caught by the caller's runCatching.
        val response = apiResponse.execute()

        // Only exactly 200 counts as success, so other 2xx codes such as 204 take the error
        // branch.
        if (response.code() == 200) {

            var targetFile = job.targetFile

            val bufferSize = 4096
            val buffer = ByteArray(bufferSize)
            val body = response.body() ?: return Result.failure(IOException("failed to write file"))

            targetFile.parentFile?.mkdirs()

            // For example, the name clip with Content-Type video/mp4 becomes clip.mp4 in the same
            // folder; an unknown type leaves the name unchanged.
            if (job.guessExtension) {
                body.contentType()?.let {
                    val guessedExtension = MimeTypeMap.getSingleton()
                        .getExtensionFromMimeType("${it.type}/${it.subtype}")

                    if (guessedExtension != null) {
                        targetFile = File(targetFile.parent, "${targetFile.name}.$guessedExtension")
                    }
                }
            }

            var read: Int

            body.source().inputStream().use { `is` ->
                FileOutputStream(targetFile).use { output ->
                    while (`is`.read(buffer).also { read = it } != -1) {
                        output.write(buffer, 0, read)
                    }
                    output.flush()

                }
            }

            // Returns the file that may have been renamed, so callers must use this one and not
            // job.targetFile.
            return Result.success(targetFile)

        } else {

            var errorStr: String? = null

            response.errorBody()?.let { errorBody ->
                errorBody.source().use { source ->
                    val contentType = errorBody.contentType()

                    // Uses the Content-Type charset, else UTF-8; a byte-order mark at the start of
                    // the body overrides either.
                    val charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                    val bomCharset = source.readBomAsCharset(charset)
                    errorStr = source.readString(bomCharset)


                }
            }
            // errorStr stays null when there is no error body, which gives the message "failed
            // with: null".
            return Result.failure(NetworkErrorException("failed with: $errorStr"))
        }

    }
}
