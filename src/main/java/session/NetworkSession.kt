package session

import android.net.Uri
import app.media.network.HttpMethod
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import tasks.Request2

/** The network session of an API client (the GIF search's GiphyApiClient), as its requests reach it. */
interface ApiConfig

/**
 * An HTTP session: one client and one executor for every request it builds. A request's callable sends it on the
 * calling thread and reads the JSON answer into the response class; an answer other than 2xx fails it.
 */
class NetworkSession : ApiConfig {
    val httpClient = OkHttpClient()

    val executor: ExecutorService = Executors.newCachedThreadPool { Thread(it, "network-session").apply { isDaemon = true } }

    private val gson = Gson()

    fun createRequest(
        serverUrl: Uri,
        path: String,
        method: HttpMethod,
        responseClass: Class<*>,
        queryStringParams: Map<String, String>?,
        headers: Map<String, String>,
        requestBody: Any?,
    ): Request2 = Request2(Callable<Any?> {
        val url = serverUrl.buildUpon().appendEncodedPath(path)
        queryStringParams?.forEach { (name, value) -> url.appendQueryParameter(name, value) }
        val request = Request.Builder().url(url.build().toString())
        headers.forEach { (name, value) -> request.header(name, value) }
        request.method(method.name, requestBody?.let { gson.toJson(it).toRequestBody("application/json".toMediaType()) })
        httpClient.newCall(request.build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("${method.name} $path: ${response.code}")
            gson.fromJson(response.body!!.charStream(), responseClass)
        }
    }, httpClient, executor)
}
