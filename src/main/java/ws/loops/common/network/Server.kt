package ws.loops.common.network

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import app.media2.FileLogger
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

const val READ_TIMEOUT_MS = "READ_TIMEOUT"
/**
 * Setting (a system property) that points every server at another host, such as the backend
 * stand-in on this machine: its scheme, host and port replace those of the given base URL.
 */
const val BACKEND_URL_SETTING = "loops.backend.url"
/** The host of the files' storage urls (`app.media4.StorageUrlBuilder`, `FileAttachment.getUrl`). */
private const val STORAGE_HOST = "firebasestorage.googleapis.com"
/**
 * Value for the READ_TIMEOUT header: 60000 ms, so 60 seconds instead of the 20-second default.
 */
const val READ_TIMEOUT_MS_LONG = "60000"

private const val CONNECT_TIMEOUT_SECONDS = 20L
private const val READ_TIMEOUT_SECONDS = 20L
private const val WRITE_TIMEOUT_SECONDS = 20L

abstract class Server(
    gson: Gson,
    baseUrl: String,
    baseClient: OkHttpClient,
    fileLogger: FileLogger,
    tokenAuthenticator: TokenAuthenticator? = null,
    // Seconds that a whole call may take; 0 sets no limit.
    timeout: Int = 0,
    headers: Map<String, String> = emptyMap(),
    urlParams: Map<String, String> = emptyMap()
) {
    private val retrofit: Retrofit =
        Retrofit.Builder().apply {
            baseUrl(backendUrl(baseUrl))
            // newBuilder leaves baseClient unchanged while sharing its connection pool and
            // dispatcher.
            client(baseClient.newBuilder().apply {
                // Added first, so it logs each request before the timeout header is stripped and
                // before the shared headers and query parameters are added.
                addInterceptor(LoggingInterceptor(fileLogger))
                sendStorageToBackend()
                if (tokenAuthenticator != null) {
                    authenticator(tokenAuthenticator)
                }
                // A per-request read timeout may be passed in the READ_TIMEOUT header
                addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val request = chain.request()
                        val builder = request.newBuilder()
                        val timeout = if (request.header(READ_TIMEOUT_MS) != null) {
                            // The header value is in milliseconds; a non-numeric value makes
                            // parseInt throw and the call fails. The header is removed so it is
                            // never sent to the server.
                            val t = Integer.parseInt(request.header(READ_TIMEOUT_MS)!!)
                            builder.removeHeader(READ_TIMEOUT_MS)
                            t
                        } else {
                            chain.readTimeoutMillis()
                        }

                        return chain
                            .withReadTimeout(timeout, TimeUnit.MILLISECONDS)
                            .proceed(builder.build())
                    }
                })
                // Adds the shared query parameters and headers to every request
                if (headers.isNotEmpty() || urlParams.isNotEmpty()) {
                    addInterceptor(object : Interceptor {
                        override fun intercept(chain: Interceptor.Chain): Response {
                            val original = chain.request()
                            val requestBuilder = original.newBuilder()
                            val url = original.url.newBuilder()
                            for ((key, value) in urlParams) {
                                // addQueryParameter and addHeader append, so a key already on the
                                // request ends up present twice.
                                url.addQueryParameter(key, value)
                            }
                            for ((key, value) in headers) {
                                requestBuilder.addHeader(key, value)
                            }
                            if (urlParams.isNotEmpty()) requestBuilder.url(url.build())

                            return chain.proceed(requestBuilder.build())
                        }
                    })
                }
                // Runs after the application interceptors above, once per network attempt.
                addNetworkInterceptor(ProgressInterceptor())
                callTimeout(timeout.toLong(), TimeUnit.SECONDS)
                connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            }.build())
            addConverterFactory(GsonConverterFactory.create(gson))
        }.build()

    fun <T> createService(clazz: Class<T>): T = retrofit.create(clazz)
}

/**
 * Under the setting, a file's storage url (a url given whole, on the storage's host) goes to the setting's host as well:
 * the servers' clients and the app's base client (under Glide's image loads) add this.
 */
fun OkHttpClient.Builder.sendStorageToBackend(): OkHttpClient.Builder = apply {
    System.getProperty(BACKEND_URL_SETTING)?.toHttpUrl()?.let { backend ->
        addInterceptor(Interceptor { chain ->
            val url = chain.request().url.takeIf { it.host == STORAGE_HOST }
                ?.newBuilder()?.scheme(backend.scheme)?.host(backend.host)?.port(backend.port)?.build()
            chain.proceed(if (url == null) chain.request() else chain.request().newBuilder().url(url).build())
        })
    }
}

private fun backendUrl(baseUrl: String): String {
    val backend = System.getProperty(BACKEND_URL_SETTING)?.toHttpUrl() ?: return baseUrl
    return baseUrl.toHttpUrl().newBuilder()
        .scheme(backend.scheme).host(backend.host).port(backend.port).build().toString()
}
