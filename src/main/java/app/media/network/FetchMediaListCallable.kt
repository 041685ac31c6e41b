/*
 * Runs one GET that returns a ListMediaResponse. It first tags the parameters with the client's
 * random analytics id. It then adds a User-Agent built from the app name and version to a copy of
 * the default headers, and finally builds the request through the network session and runs it
 * synchronously on the calling thread.
 */
package app.media.network

import android.net.Uri
import com.giphy.sdk.core.network.response.ListMediaResponse
import info.AppInfo
import session.NetworkSession
import java.util.concurrent.Callable

class FetchMediaListCallable(
    private val client: GiphyApiClient,
    private val params: HashMap<String, String>?,
    private val serverUrl: Uri,
    private val path: String
) : Callable<Any?> {

    private val method: HttpMethod = HttpMethod.GET
    private val responseClass: Class<*> = ListMediaResponse::class.java

    override fun call(): Any? {
        val apiClient = client
        val uuid = apiClient.analyticsId.randomId
        // When params is null, no random_id is sent; otherwise the caller's own map gains the
        // entry.
        params?.put("random_id", uuid)
        // toMutableMap copies the defaults, so setting User-Agent leaves AppInfo.defaultHeaders
        // unchanged.
        val headers = AppInfo.defaultHeaders.toMutableMap()
        headers["User-Agent"] = "Android ${AppInfo.appName} v${AppInfo.appVersion}"
        // Build the request and run its callable right away
        return (apiClient.networkSession as NetworkSession)
            .createRequest(serverUrl, path, method, responseClass,
                params,
                headers, null).callable.call()
    }
}
