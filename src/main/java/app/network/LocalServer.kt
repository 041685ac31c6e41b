package app.network

import app.media4.OkHttpLogger
import com.google.gson.Gson
import okhttp3.OkHttpClient
import app.media2.FileLogger
import ws.loops.common.network.Server
import ws.loops.common.network.TokenAuthenticator

class LocalServer(
    gson: Gson,
    baseUrl: String,
    client: OkHttpClient,
    fileLogger: FileLogger,
    authenticator: TokenAuthenticator?,
    timeout: Int
) : Server(gson, baseUrl, client, fileLogger, authenticator, timeout) {
    /**
     * Fixes the base URL to localhost and the timeout to 96, and passes the OkHttpLogger's file logger where a
     * FileLogger is expected.
     */
    constructor(
        gson: Gson,
        baseClient: OkHttpClient,
        fileLogger: OkHttpLogger,
        authenticator: TokenAuthenticator?
    ) : this(gson, "http://localhost/", baseClient, fileLogger.loggingSettings, authenticator, 96)
}
