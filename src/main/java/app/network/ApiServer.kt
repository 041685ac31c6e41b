package app.network

import app.media2.FileLogger
import com.google.gson.Gson
import okhttp3.OkHttpClient
import ws.loops.common.network.Server
import ws.loops.common.network.TokenAuthenticator

/**
 * A server on the given client at [baseUrl] (the app's API when none is given), with the token
 * authenticator only when one is given.
 */
class ApiServer(
    gson: Gson,
    baseUrl: String,
    client: OkHttpClient,
    fileLogger: FileLogger,
    tokenAuthenticator: TokenAuthenticator? = null,
) : Server(gson, baseUrl, client, fileLogger, tokenAuthenticator) {
    constructor(gson: Gson, client: OkHttpClient, fileLogger: FileLogger, tokenAuthenticator: TokenAuthenticator?) :
        this(gson, "https://prod-api.example/", client, fileLogger, tokenAuthenticator)
}
