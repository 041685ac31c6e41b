/*
 * Runs a Server against a MockWebServer to check how the READ_TIMEOUT_MS header is handled on the
 * upload service. Each call passes a timeout as its first argument, and the response's headers are
 * held back by 700 ms. With 200 the read times out, and with 5000 the body arrives.
 */
package ws.loops.common.network

import androidx.test.core.app.ApplicationProvider
import app.auth.DispatcherProvider
import app.media2.FileLogger
import com.google.gson.Gson
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServerTest {
    private val web = MockWebServer()
    /**
     * The plain client has no interceptors of its own, so any timeout handling comes from Server.
     */
    private val server = object : Server(
        Gson(), web.url("/").toString(), OkHttpClient(),
        FileLogger(ApplicationProvider.getApplicationContext(), DispatcherProvider())
    ) {}
    private val upload = server.createService(FileEndpoint.UploadEndpoint::class.java)
    private val part = MultipartBody.Part.createFormData("metaPart", "{}")

    @After fun stop() = web.shutdown()

    /** The READ_TIMEOUT header sets this call's read timeout in milliseconds and is not sent on. */
    @Test fun readTimeoutHeaderSetsTheCallsReadTimeout() = runBlocking {
        val slow = MockResponse().setBody("""{"id":"a1"}""").setHeadersDelay(700, TimeUnit.MILLISECONDS)
        web.enqueue(slow)
        // takeRequest removes the recorded request so that the next check reads the second one.
        assertTrue(runCatching { upload.uploadChatArchive("200", part, part, null) }.exceptionOrNull() is SocketTimeoutException)
        web.takeRequest()

        web.enqueue(slow)
        assertEquals("a1", upload.uploadChatArchive("5000", part, part, null).id)
        // The header is used up by Server and does not reach the mock server.
        assertNull(web.takeRequest().getHeader(READ_TIMEOUT_MS))

        // A value that is no number fails the call before it is sent.
        val failure = runCatching { upload.uploadChatArchive("soon", part, part, null) }.exceptionOrNull()!!
        // The parse error is attached as suppressed to the thrown failure. The request count stays
        // at 2, so the third call never reached the server.
        assertTrue(failure.suppressed.single() is NumberFormatException)
        assertEquals(2, web.requestCount)
    }
}
