package ws.loops.common.network

import androidx.test.core.app.ApplicationProvider
import app.auth.DispatcherProvider
import app.media2.FileLogger
import backend.BackendStub
import com.bumptech.glide.Glide
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource

/**
 * The backend stand-in running for one test, with the base-URL setting pointing the app's servers
 * at it. [server] gives a server whose client signs its calls as the given profile, as the app's
 * authorized client does after sign-in.
 */
class Backend : ExternalResource() {
    lateinit var stub: BackendStub
    val state get() = stub.state

    override fun before() {
        stub = BackendStub.start()
        System.setProperty(BACKEND_URL_SETTING, stub.url)
    }

    override fun after() {
        System.clearProperty(BACKEND_URL_SETTING)
        stub.stop()
        // Glide outlives a test in this JVM, set up over the application it first met: its clients and disk cache end here
        Glide.tearDown()
    }

    fun client(profile: BackendStub.Profile?): OkHttpClient = OkHttpClient.Builder().apply {
        if (profile != null) {
            val token = stub.idToken(profile.id)
            addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
        }
    }.build()

    fun server(profile: BackendStub.Profile? = null, baseUrl: String = "https://prod-api.example/"): Server =
        object : Server(Gson(), baseUrl, client(profile), fileLogger()) {}

    private fun fileLogger() = FileLogger(ApplicationProvider.getApplicationContext(), DispatcherProvider())
}
