/*
 * Tests GlideContentProvider over a CachedFileStore whose downloads go to a MockWebServer serving
 * a single body. A file attachment is fetched into the cache dir under its hash, using the url's
 * extension. createMediaItem then gives true for that hash and false for a hash never fetched. The
 * same url with a text message type fails, and a file url resolves to its own Uri.
 */
package app.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.DispatcherProvider
import app.filestore.CachedFileStore
import app.filestore.DownloadManager2
import app.filestore.FileCacheProvider
import app.media2.FileLogger
import app.model2.MessageType
import app.theme.LocalDataStore
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ws.loops.common.network.FileTransferManager
import ws.loops.common.network.Server

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GlideContentProviderTest {
    /** A file attachment is fetched through the file store under its hash and is then cached; another kind of message fails; a local url resolves to itself. */
    @Test fun aFileAttachmentIsFetchedThroughTheFileStore() = runBlocking {
        // One response is queued, for the single download the test makes.
        val web = MockWebServer().apply { enqueue(MockResponse().setBody("report")); start() }
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Server is subclassed anonymously with the mock server's base url, so the download
        // manager's requests reach it.
        val server = object : Server(Gson(), web.url("/").toString(), OkHttpClient(), FileLogger(context, DispatcherProvider())) {}
        val store = CachedFileStore(context, DownloadManager2(server), FileTransferManager(DispatcherProvider()),
            FileCacheProvider(LocalDataStore(context, Gson())), DispatcherProvider())
        val provider = GlideContentProvider(context, store)
        val url = web.url("/files/report.pdf").toString()

        // The fetch runs under a timeout, so a stalled download fails the test instead of hanging
        // it.
        val file = withTimeout(20_000) { provider.fetchContent(url, null, "h1", MessageType.File, null, null, true).getOrThrow() }
        // The path is files/<hash>.<extension of the url>: hash "h1" and "report.pdf" give
        // files/h1.pdf under the cache dir.
        assertEquals(File(context.cacheDir, "files/h1.pdf"), file)
        assertEquals("report", file.readText())
        assertTrue(provider.createMediaItem(MessageType.File, url, "h1", "pdf", null, null).getOrThrow())
        assertFalse(provider.createMediaItem(MessageType.File, url, "h2", "pdf", null, null).getOrThrow())
        // The same url and hash fail when the message type is Text instead of File.
        assertTrue(provider.fetchContent(url, null, "h1", MessageType.Text, null, null, true).isFailure)
        // a media url that is no network url is the local file's own Uri (the media item details resolve theirs so)
        val local = "file:///data/beach.png"
        assertEquals(android.net.Uri.parse(local), (provider as ws.loops.common.messaging.api.ContentProvider).resolveContentUri(local, "beach.png").getOrThrow())
        web.shutdown()
    }
}
