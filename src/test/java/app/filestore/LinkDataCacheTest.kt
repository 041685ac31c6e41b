/*
 * Checks the link previews LinkDataCache scrapes through OpenGraphDataProvider from a
 * MockWebServer page. It covers which tags win, how urls are normalised for lookup, and when the
 * server is asked again. Each test sets link_data_version in the preferences before building the
 * cache. It then counts server requests to tell a cached answer from a fresh scrape.
 */
package app.filestore

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.DispatcherProvider
import app.theme.LocalDataStore
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinkDataCacheTest {
    /**
     * The page offers three titles (the title element, og:title and a name="title" meta) and a
     * width with a "px" suffix. The asserts expect og:title and a null width.
     */
    private val page = """<html><head><title>Fallback</title>
        <meta property="og:title" content="A page"><meta name="title" content="Second">
        <meta property="og:image" content="https://example.test/a.png"><meta property="og:image:width" content="1200px">
        </head></html>"""

    @Test
    fun previewIsScrapedOnceAndClearedWithTheStore() = runBlocking {
        val server = MockWebServer()
        // The dispatcher answers every request with the page, unlike an enqueued response, which
        // is used once; this gives the scrape after clearStore a body.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(page)
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val preferences = LocalDataStore(context, Gson())
        // the stored cache version is current, so the start's migration does not clear the cache mid-test
        preferences.prefs.edit().putInt("link_data_version", 1).commit()
        val cache = LinkDataCache(context, Gson(), OpenGraphDataProvider(), DispatcherProvider(), preferences)
        val url = server.url("/page").toString()

        val preview = cache.fetchLinkData(url).getOrThrow()
        assertEquals("A page", preview.title)
        assertEquals("https://example.test/a.png", preview.image)
        assertEquals(null, preview.imageWidth)
        // the page's own URL, lower-cased, stands in for a missing og:url
        assertEquals(url.lowercase(), preview.url)

        // The whole url is upper-cased and then only the scheme is lowered again. The lookup still
        // returns the same preview with no new request, so lookups ignore case.
        assertEquals(preview, cache.fetchLinkData(url.uppercase().replace("HTTP://", "http://")).getOrThrow())
        assertEquals(1, server.requestCount)

        // Clearing the store makes the same url go to the server again, which takes the count to
        // 2.
        cache.clearStore()
        cache.fetchLinkData(url).getOrThrow()
        assertEquals(2, server.requestCount)
        server.shutdown()
    }

    @Test
    fun anEmptyCacheFileLeavesTheCacheUnreadAndPreviewsAreStillScraped() = runBlocking {
        // A single queued response is enough, since the empty cache file supplies no entries.
        val server = MockWebServer().apply { enqueue(MockResponse().setBody(page)); start() }
        val context = ApplicationProvider.getApplicationContext<Application>()
        val preferences = LocalDataStore(context, Gson())
        preferences.prefs.edit().putInt("link_data_version", 1).commit()
        // The empty cache file exists before the cache is constructed, so the constructor finds
        // and reads it.
        File(context.cacheDir, "linkData.cache").writeText("")
        val cache = LinkDataCache(context, Gson(), OpenGraphDataProvider(), DispatcherProvider(), preferences)

        // The empty file leaves linkDataMap null, and fetchLinkData still scrapes the page.
        assertEquals(null, cache.linkDataMap)
        assertEquals("A page", cache.fetchLinkData(server.url("/page").toString()).getOrThrow().title)
        server.shutdown()
    }
}
