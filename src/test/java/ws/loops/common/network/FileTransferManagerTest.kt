/*
 * Downloads one stored file through OkHttp and follows its progress in FileTransferManager. The
 * tagging interceptor (imported under an alias) is added as an application interceptor. This
 * package's ProgressInterceptor is added as a network interceptor. The progress flow is taken from
 * the manager by the file's URL before the call, and the test waits for it to report 1.
 */
package ws.loops.common.network

import app.auth.DispatcherProvider
import app.media3.ProgressInterceptor as TaggingInterceptor
import backend.BackendStub
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileTransferManagerTest {
    @get:Rule val backend = Backend()

    /** A download through the app's tagging and progress interceptors moves the file's progress, keyed by its URL, to 1. */
    @Test fun downloadProgressReachesTheEnd() = runBlocking {
        val ann = backend.state.addProfile("Ann")
        // That is 200,000 bytes, with values wrapping from 0 to 255.
        val bytes = ByteArray(200_000) { it.toByte() }
        backend.state.files["f1"] = BackendStub.StoredFile("f1", "a.bin", bytes, null, "file")
        val url = "${backend.stub.url}files/f1"

        val manager = FileTransferManager(DispatcherProvider())
        // The flow is taken before the download, so the progress can be followed from the start.
        val progress = manager.getOrCreateProgress(url)
        val client = backend.client(ann).newBuilder()
            .addInterceptor(TaggingInterceptor(manager))
            .addNetworkInterceptor(ProgressInterceptor())
            .build()
        val body = client.newCall(Request.Builder().url(url).build()).execute().body!!.bytes()
        assertArrayEquals(bytes, body)
        // The wait is capped at 20 seconds. After that, the URL no longer counts as transferring.
        withTimeout(20_000) { progress.first { it == 1f } }
        assertFalse(manager.isTransferring(url))
    }
}
