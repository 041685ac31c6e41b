/*
 * Registers an existing file under the key on the IO dispatcher, ignoring cacheFile's Result.
 */
package app.filestore

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ws.loops.common.messaging.api.CacheProvider

suspend fun CachedFileStore.getOrFetchSuspend(key: CacheProvider.CacheKey, file: File) {
    withContext(Dispatchers.IO) {
        cacheProvider.cacheFile(file, key)
    }
}
