/*
 * Keeps one shared progress flow per transfer key, with every read and write of the map guarded by
 * a single mutex. Callers get or register a flow through getOrCreateProgress. Callback handlers
 * push updates into that flow from coroutines launched on a Default-dispatcher scope. Progress
 * only rises, and it changes only for keys that already have a flow. A status callback sets the
 * value to 0 and then to null.
 */
package ws.loops.common.network

import app.auth.DispatcherProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FileTransferManager(dispatcherProvider: DispatcherProvider) {

    private val scope: CoroutineScope =
        CoroutineScope(Dispatchers.Default)

    private val fileTransferProgressMap: HashMap<String, MutableStateFlow<Float?>> =
        HashMap()

    private val fileTransferProgressLock = Mutex()

    fun createProgressCallbackHandler(key: String? = null): ProgressCallback = ProgressCallbackHandler(key)

    private inner class ProgressCallbackHandler(
        val key: String?,
    ) : ProgressCallback {
        override fun onProgress(progress: Float, url: String?) {
            // The handler's own key wins, then the url. With neither, the update is dropped.
            val keyCopy = key ?: url ?: return
            scope.launch {
                updateProgress(keyCopy, progress)
            }
        }

        override fun onStatus(status: String?) {
            // With no handler key, the status text itself is used as the key.
            val keyCopy = key ?: status ?: return
            scope.launch {
                // Each of these two calls takes the lock separately, so collectors can briefly see
                // 0 before null.
                clearProgress(keyCopy)
                onFileTransferCompleted(keyCopy)
            }
        }

        override fun onComplete(path: File) {
        }

        override fun onError(error: Throwable?) {
        }
    }


    private suspend fun updateProgress(key: String, progress: Float) {
        fileTransferProgressLock.withLock {
            // Only update if new progress is greater than existing progress
            val existingProgress = fileTransferProgressMap[key]?.value
            // For example, with 0.5 stored, 0.4 or 0.5 is ignored and 0.6 is applied. A null value
            // accepts any progress.
            if (existingProgress != null && existingProgress >= progress) {
                return
            }
            // A key never registered through getOrCreateProgress gets no flow, so its progress is
            // discarded.
            fileTransferProgressMap[key]?.update {
                progress
            }
        }
    }

    fun getOrCreateProgress(key: String): MutableStateFlow<Float?> {
        // runBlocking holds the calling thread until the lock is free.
        return runBlocking {
            fileTransferProgressLock.withLock {
                fileTransferProgressMap.getOrPut(key) {
                    MutableStateFlow(null)
                }
            }
        }
    }

    suspend fun isTransferring(key: String): Boolean {
        fileTransferProgressLock.withLock {
            val progress = fileTransferProgressMap[key]?.value
            // Null and any value of 1 or more both count as not transferring.
            return progress != null && progress < 1f
        }
    }

    private suspend fun clearProgress(key: String) {
        fileTransferProgressLock.withLock {
            fileTransferProgressMap[key]?.update { 0F }
        }
    }

    suspend fun onFileTransferCompleted(key: String) {
        fileTransferProgressLock.withLock {
            fileTransferProgressMap[key]?.update { null }
        }
    }

}
