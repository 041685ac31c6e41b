package app.filestore

import android.content.Context
import app.auth.DispatcherProvider
import app.theme.FlowWrapper
import app.theme.LocalDataStore
import app.ui.ChannelUiHelpers
import app.ui.util2.createCoroutineScope
import app.ui.util2.first
import app.ui6.ComposeUtils
import app.util.collections.MapUtils2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import logging2.AppLogger
import app.coroutines4.C0
import java.io.IOException
import java.util.Locale
import ws.loops.app.model.LinkData

class LinkDataCache(
    context: Context,
    private val gson: Gson,
    private val openGraphDataProvider: OpenGraphDataProvider,
    dispatcherProvider: DispatcherProvider,
    preferences: LocalDataStore
) {
    private val scope = createCoroutineScope(app.jobs.X_2.a)
    private val cacheFile = ComposeUtils.getCacheFile(context, null, "linkData.cache")
    private val mutex = uf.e_2.a()

    // Null when an existing cache file could not be read
    private val linkDataMap: LinkedHashMap<String, LinkData>? = if (cacheFile.exists()) {
        val json = try {
            Nd.m_2.b(cacheFile)
        } catch (e: IOException) {
            AppLogger.a.e(e)
            null
        }
        json?.let {
            MapUtils2.p(gson.fromJson<Map<String, LinkData>>(it, object : TypeToken<Map<String, LinkData>>() {}.type))
        }
    } else LinkedHashMap<String, LinkData>()

    private val store = y5.u_2(
        x5.b_2(app.animation.W_2(15) { url: String ->
            flow { emit(openGraphDataProvider.scrapeLinkData(url).getOrNull() ?: LinkData()) }
        }),
        y5.i_2<String, LinkData>(
            { key: String -> flowOf(linkDataMap?.get(normalizeUrl(key))) },
            { key: String, linkData: LinkData ->
                linkDataMap?.put(normalizeUrl(key), linkData)
                // Each write serializes and rewrites the whole map; IO errors are only logged.
                persist()
            },
            { key: String -> linkDataMap?.remove(normalizeUrl(key)) },
            { clearCache() }
        ),
        x5.o_2.a
    )

    init {
        // Entries stored under another cache version are dropped once
        if (preferences.prefs.getInt("link_data_version", 0) != 1) {
            // The version is written only after clearStore returns inside the same job, so if
            // clearing throws, the clear is tried again on the next start.
            ChannelUiHelpers.launchWithDefaults(scope, null, null) {
                clearStore()
                preferences.prefs.edit().putInt("link_data_version", 1).apply()
            }
        }
    }

    /**
     * Called from init when the stored version differs.
     */
    suspend fun clearStore() {
        store.c?.let { it.a.clear() }
        val sourceOfTruth = store.b
        if (sourceOfTruth != null) {
            (sourceOfTruth.a as y5.i_2<*, *>).d?.invoke()
        }
    }

    /**
     * Any failure, including a response of an unexpected type, comes back as a failed Result
     * instead of being thrown.
     */
    suspend fun fetchLinkData(url: String): Result<LinkData> = runCatching {
        val request = x5.p_2(0, url, true)
        val responses = FlowWrapper(app.coroutines4.S_2(C0(y5.s_2(request, store, null)), y5.t_2(request, store, null), 2), 14)
        (responses.first() as x5.v_2<*>).b() as LinkData
    }

    // Cache key: lower-cased URL without trailing slashes and scheme
    private fun normalizeUrl(url: String): String =
        url.lowercase(Locale.ROOT).trimEnd('/').replace("https://", "").replace("http://", "")

    fun persist() {
        val data = gson.toJson(linkDataMap)
        try {
            Nd.m_2.c(cacheFile, data)
        } catch (e: IOException) {
            AppLogger.a.e(e)
        }
    }

    private suspend fun clearCache() {
        // An unreadable cache leaves nothing to clear, so this returns before touching the mutex.
        val cacheMap = linkDataMap ?: return
        mutex.e(null)
        try {
            cacheMap.clear()
            persist()
        } finally {
            // Runs in finally so it always follows mutex.e, even if clearing throws.
            mutex.g(null)
        }
    }

}
