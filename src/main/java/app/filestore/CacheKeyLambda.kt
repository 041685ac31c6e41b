/*
 * Turns a cache key into a flow that yields the file behind it. One branch downloads into the
 * files cache folder and gets its result from a progress-callback forwarder wired into a callback
 * flow. The other branch asks the owner's cache provider for an existing file. Both branches run
 * on the IO dispatcher.
 */
package app.filestore

import app.download.downloadFile
import app.storage.resolveFile
import app.theme.FlowCollectSwitch
import app.util2.CacheFolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ws.loops.common.messaging.api.CacheProvider

// Tag 0 downloads the file for the key; any other tag reads it from the cache provider.
class CacheKeyLambda(
    private val owner: CachedFileStore,
    private val tag: Int,
) : Function1<CacheProvider.CacheKey, Any?> {
    override fun invoke(cacheKey: CacheProvider.CacheKey) : Any? = when (tag) {
        0 -> FlowCollectSwitch(
            callbackFlow<Result<File>> {
                // The owner's transfer manager builds the handler for this URL, and the forwarder
                // wraps it so every event still reaches it while results also go into this flow.
                val progressCallback =
                    owner.fileTransferManager.createProgressCallbackHandler(cacheKey.url)
                // The target file is named "<key>.<extension>", with "cache" as the default extension
                val file = resolveFile(
                    owner.context,
                    CacheFolder.Files,
                    cacheKey.key + "." + (cacheKey.extension ?: "cache")
                )
                // The flow's values come only from the forwarder's sends on completion, status or
                // error, not from the return of this call.
                downloadFile(
                    owner.downloadClient,
                    cacheKey.url,
                    file,
                    ProgressCallbackForwarder(
                        progressCallback,
                        owner,
                        this
                    )
                )
                // callbackFlow requires awaitClose here; it keeps the producer open until the
                // collector cancels or the channel is closed.
                awaitClose()
            }.flowOn(Dispatchers.IO),
            12
        )

        else -> flow {
            val result = owner.cacheProvider.getCachedValue(cacheKey)
            // A failed lookup makes the flow throw a RuntimeException with the original error as
            // its cause, so collectors never receive a failure Result from this branch.
            if (result.isFailure) {
                throw RuntimeException(result.exceptionOrNull())
            }
            emit(result.getOrThrow())
        }.flowOn(Dispatchers.IO)
    }
}
