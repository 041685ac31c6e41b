package ws.loops.common.network

import com.google.gson.j_2
import okhttp3.OkHttpClient
import unnamed.FileLogger

/**
 * Adds no behavior; every argument passes unchanged to Server, where timeout and authenticator are
 * applied.
 */
class LoopsServer(
    gson: j_2,
    baseUrl: String,
    realClient: OkHttpClient,
    loggerLogger: FileLogger,
    tokenAuthenticator: TokenAuthenticator,
    timeout: Int
) : Server(
    gson = gson,
    baseUrl = baseUrl,
    client = realClient,
    fileLogger = loggerLogger,
    authenticator = tokenAuthenticator,
    timeout = timeout
)
