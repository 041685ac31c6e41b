/*
 * Serves files keyed by CacheProvider.CacheKey through a Store4 store that uses the CacheProvider
 * as its source of truth and downloads the key's URL into a cache file when nothing is cached.
 * readEntry asks the store, which reads the provider first and, if that yields null, runs the
 * download and passes the resulting file to saveFileEntry. saveFileEntry and removeEntry double as
 * the store's writer and delete hooks, and deleteAll maps to evictAll, so store-driven changes use
 * the same provider calls as the public methods.
 */
package app.filestore

import android.content.Context
import app.auth.DispatcherProvider
import app.download.FileDownloader
import app.files.getCacheFile
import app.util2.CacheFolder
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.FetcherResult
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.get
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logging2.AppLogger
import ws.loops.common.messaging.api.CacheProvider
import ws.loops.common.messaging.api.FileStoreProvider
import ws.loops.common.network.FileTransferManager
import java.io.File

class CachedFileStore(
    private val context: Context,
    private val fileDownloader: FileDownloader,
    private val fileTransferManager: FileTransferManager,
    internal val cacheProvider: CacheProvider,
    private val dispatcherProvider: DispatcherProvider,
) : FileStoreProvider {
    /**
     * Handed to the store builder, so the store's background work runs on the IO dispatcher; this
     * class never cancels it, so that work lasts as long as the scope does.
     */
    internal val scope = CoroutineScope(Dispatchers.IO)

    /**
     * store.get returns the first data the store yields for the key and throws if the fetch fails;
     * runCatching turns that throw into a failed Result.
     */
    override suspend fun readEntry(cacheKey: CacheProvider.CacheKey): Result<File> =
        runCatching {
            store.get(cacheKey)
        }

    /**
     * Only logs when readCache returns false; nothing is returned or thrown, so callers cannot see
     * the outcome.
     */
    override suspend fun loadEntry(cacheKey: CacheProvider.CacheKey) {
        val cachedDataResult = cacheProvider.readCache(cacheKey)
        if (!cachedDataResult) {
            AppLogger.debug("failed to remove file with key ${cacheKey.key} from cache")
        }
    }

    /**
     * True only when writeCache returns true and getCachedValue then succeeds; a false from
     * writeCache or a failure from getCachedValue gives false.
     */
    override suspend fun containsEntry(cacheKey: CacheProvider.CacheKey): Boolean {
        if (!cacheProvider.writeCache(cacheKey)) {
            return false
        }
        val cacheFileResult = cacheProvider.getCachedValue(cacheKey)
        cacheFileResult
            .onSuccess {
                return true
            }.onFailure {
                return false
            }
        return false
    }

    /**
     * Runs cacheFile on the IO dispatcher. A failed Result from cacheFile is only logged, so the
     * returned Result is a failure only when something inside throws.
     */
    override suspend fun saveFileEntry(
        filePath: File,
        cacheKey: CacheProvider.CacheKey,
    ): Result<Unit> =
        runCatching {
            withContext(Dispatchers.IO) {
                val cacheFileResult = cacheProvider.cacheFile(filePath, cacheKey)
                cacheFileResult
                    .onSuccess {
                        return@withContext // we're done here, exit
                    }.onFailure { throwable ->
                        // we definately have an error
                        AppLogger.errorWithThrowable("failed to write file with key ${cacheKey.key} to cache", throwable)
                    }
            }
        }

    /**
     * Returns the getCachedValue result unchanged; on failure, readCache runs as a side effect and
     * its return value is ignored.
     */
    override suspend fun removeEntry(cacheKey: CacheProvider.CacheKey): Result<File> {
        val cachedDataResult = cacheProvider.getCachedValue(cacheKey)
        return cachedDataResult
            .onFailure {
                // an entry that cannot be read is dropped from the cache
                cacheProvider.readCache(cacheKey)
            }
    }

    /**
     * Key, fetcher output and stored value are all File-based, so a downloaded file is written
     * as-is. A null from the reader makes the store call the fetcher.
     */
    private val store =
        StoreBuilder
            .from<CacheProvider.CacheKey, File, File>(
                fetcher =
                    Fetcher.ofResultFlow { cacheKey: CacheProvider.CacheKey ->
                        callbackFlow<Result<File>> {
                            // Obtained from the key's URL before the download starts, so the
                            // forwarder can report progress for this transfer.
                            val progressCallback = fileTransferManager.createProgressCallbackHandler(cacheKey.url)
                            // The target file is named "<key>.<extension>", with "cache" as the default extension
                            val file = getCacheFile(context, CacheFolder.Files, cacheKey.key + "." + (cacheKey.extension ?: "cache"))
                            // The forwarder receives the progress handler, this store and the
                            // flow's producer scope; each Result it emits becomes
                            // FetcherResult.Data on success or FetcherResult.Error.Exception on
                            // failure.
                            fileDownloader.downloadFile(
                                cacheKey.url,
                                file,
                                callback = ProgressCallbackForwarder(progressCallback, this@CachedFileStore, this),
                            )
                            // Keeps the channel open so the forwarder's later send still reaches the collector.
                            awaitClose()
                        }.map { result ->
                            result.fold({ FetcherResult.Data(it) }, { FetcherResult.Error.Exception(it) })
                        }.flowOn(Dispatchers.IO)
                    },
                sourceOfTruth =
                    SourceOfTruth.of(
                        reader = { cacheKey: CacheProvider.CacheKey ->
                            flow { emit(cacheProvider.getCachedValue(cacheKey).getOrNull()) }
                        },
                        writer = { cacheKey: CacheProvider.CacheKey, file: File ->
                            this.saveFileEntry(file, cacheKey)
                        },
                        delete = { cacheKey: CacheProvider.CacheKey ->
                            this.removeEntry(cacheKey)
                        },
                        deleteAll = { cacheProvider.evictAll() },
                    ),
            ).scope(scope = scope)
            .build()
}
