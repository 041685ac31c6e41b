/*
 * Scrapes link data for the key, throws an IOException wrapping the scrape's exception on failure,
 * and otherwise emits the result.
 */
package app.filestore

import kotlinx.coroutines.flow.FlowCollector
import ws.loops.app.model.LinkData
import java.io.IOException

suspend fun FlowCollector<LinkData?>.fetchLinkCollector(linkDataCache: LinkDataCache, key: String) {
    val result = linkDataCache.openGraphDataProvider.scrapeLinkData(key)

    if (result.isFailure) {
        throw IOException(result.exceptionOrNull())
    }

    emit(result.getOrThrow())
}
