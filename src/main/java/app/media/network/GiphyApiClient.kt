/*
 * Holds the API key, the analytics id and one network session. buildRequest wraps a media-list
 * fetch in a Request2 that runs on that session's HTTP client and executor.
 */
package app.media.network

import android.net.Uri
import app.util.collections.AnalyticsId
import session.ApiConfig
import session.NetworkSession
import tasks.Request2

class GiphyApiClient(val apiKey: String, val analyticsId: AnalyticsId) {

    val networkSession: ApiConfig = NetworkSession()

    fun buildRequest(serverUrl: Uri, path: String, params: HashMap<String, String>?): Request2 {
        val session = networkSession as NetworkSession
        return Request2(
            FetchMediaListCallable(this, params, serverUrl, path),
            session.httpClient,
            session.executor
        )
    }
}
