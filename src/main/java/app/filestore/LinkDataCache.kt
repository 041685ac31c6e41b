/*
 * Caches link previews in memory keyed by normalizeUrl, loading the map once from a JSON file in
 * the app cache directory and rewriting the whole file in persist. A miss in fetchLinkData scrapes
 * the page through OpenGraphDataProvider and hands the result to writeLinkData. The mutex guards
 * map access in fetchLinkData and clearCache, and a version stored in preferences triggers
 * runLinkMigrations on an IO scope.
 */
package app.filestore

import android.content.Context
import app.auth.DispatcherProvider
import app.theme.LocalDataStore
import app.ui.util2.createCoroutineScope
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging2.AppLogger
import java.io.File
import java.io.IOException
import java.util.Locale
import ws.loops.app.model.LinkData

class LinkDataCache(
    context: Context,
    private val gson: Gson,
    val openGraphDataProvider: OpenGraphDataProvider,
    dispatcherProvider: DispatcherProvider,
    preferences: LocalDataStore
) {
    private val scope = dispatcherProvider.io.createCoroutineScope()
    private val cacheFile = File(context.cacheDir, "linkData.cache")
    /**
     * persist does not take this lock itself; clearCache calls it while holding it.
     */
    val mutex = Mutex()

    // Null when an existing cache file could not be read
    val linkDataMap: LinkedHashMap<String, LinkData>? = if (cacheFile.exists()) {
        // A read or parse failure leaves the map null, so every fetch scrapes and clearCache does
        // nothing.
        val json = try {
            cacheFile.readText()
        } catch (e: IOException) {
            AppLogger.error("Failed to read the link data cache", e)
            null
        }
        json?.let {
            try {
                // The copy into LinkedHashMap gives a mutable map; Gson returns null for empty
                // file text, which also yields a null map.
                gson.fromJson<Map<String, LinkData>>(it, object : TypeToken<Map<String, LinkData>>() {}.type)
                    ?.let { map -> LinkedHashMap(map) }
            } catch (e: JsonParseException) {
                AppLogger.error("Failed to parse the link data cache", e)
                null
            }
        }
    } else LinkedHashMap<String, LinkData>()

    init {
        // Entries stored under another cache version are dropped once
        if (preferences.prefs.getInt("link_data_version", 0) != LINK_DATA_VERSION) {
            // The version is saved only after clearStore returns, so if it throws, the migration
            // runs again on the next construction.
            scope.launch {
                clearStore()
                preferences.prefs.edit().putInt("link_data_version", LINK_DATA_VERSION).apply()
            }
        }
    }

    suspend fun clearStore() {
        runLinkMigrations()
    }

    /**
     * The lookup uses the normalized key, while scraping and writeLinkData receive the raw url.
     */
    suspend fun fetchLinkData(url: String): Result<LinkData> = runCatching {
        // The stored preview when there is one; else the page is scraped (an empty preview when that
        // fails) and stored.
        mutex.withLock { linkDataMap?.get(normalizeUrl(url)) }
            ?: (openGraphDataProvider.scrapeLinkData(url).getOrNull() ?: LinkData()).also { writeLinkData(url, it) }
    }

    // Cache key: lower-cased URL without trailing slashes and scheme
    fun normalizeUrl(url: String): String =
        url.lowercase(Locale.ROOT).trimEnd('/').replace("https://", "").replace("http://", "")

    fun persist() {
        // A null map serializes as the text null; a write IOException is logged, not rethrown.
        val data = gson.toJson(linkDataMap)
        try {
            cacheFile.writeText(data)
        } catch (e: IOException) {
            AppLogger.error("Failed to write the link data cache", e)
        }
    }

    suspend fun clearCache() {
        val cacheMap = linkDataMap ?: return
        mutex.withLock {
            cacheMap.clear()
            persist()
        }
    }

}
