/*
 * Checks that CachedFileStore downloads a file over HTTP from a MockWebServer on the first read
 * and serves later reads from FileCacheProvider. A fresh store is built for each read over the
 * same cache, so the second read relies on the cache's stored entry, not on state kept in one
 * store instance.
 */
package app.filestore

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.DispatcherProvider
import app.media2.FileLogger
import app.theme.LocalDataStore
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ws.loops.common.messaging.api.CacheProvider.CacheKey
import ws.loops.common.network.FileTransferManager
import ws.loops.common.network.Server

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CachedFileStoreTest {
    /** A file is downloaded once, through the download queue, into the cache's files folder as "<key>.<extension>"; later reads come from the cache. */
    @Test fun aFileIsDownloadedOnceThenReadFromTheCache() = runBlocking {
        // Only one response is queued; the request count below is what shows the second read made
        // no request.
        val web = MockWebServer().apply { enqueue(MockResponse().setBody("pdf bytes")); start() }
        val context = ApplicationProvider.getApplicationContext<Application>()
        // An anonymous Server subclass pointed at the mock server's base url.
        val server = object : Server(Gson(), web.url("/").toString(), OkHttpClient(), FileLogger(context, DispatcherProvider())) {}
        val cache = FileCacheProvider(LocalDataStore(context, Gson()))
        fun store() = CachedFileStore(context, DownloadManager2(server), FileTransferManager(DispatcherProvider()), cache, DispatcherProvider())
        val url = web.url("/files/f1").toString()

        // The key "m1" and extension "pdf" give the name files/m1.pdf. The 20-second timeout fails
        // the test instead of letting a stuck download block it.
        val file = withTimeout(20_000) { store().readEntry(CacheKey("m1", url, "pdf")).getOrThrow() }
        assertEquals(File(context.cacheDir, "files/m1.pdf"), file)
        assertEquals("pdf bytes", file.readText())
        assertEquals(file, withTimeout(20_000) { store().readEntry(CacheKey("m1", url, "pdf")).getOrThrow() })
        assertEquals(1, web.requestCount)
        web.shutdown()
    }
}
