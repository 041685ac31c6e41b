package app.filestore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Moves removal onto the IO dispatcher, then delegates to removeLinkData.
 */
suspend fun removeLink(linkDataCache: LinkDataCache, key: String) = withContext(Dispatchers.IO) {
    linkDataCache.removeLinkData(key)
}
