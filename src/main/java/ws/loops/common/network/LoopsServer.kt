/*
 * Passes every constructor argument straight to Server, with realClient becoming baseClient and
 * loggerLogger becoming fileLogger, and adds no behavior of its own.
 */
package ws.loops.common.network

import com.google.gson.Gson
import okhttp3.OkHttpClient
import app.media2.FileLogger

class LoopsServer(
    gson: Gson,
    baseUrl: String,
    realClient: OkHttpClient,
    loggerLogger: FileLogger,
    tokenAuthenticator: TokenAuthenticator,
    timeout: Int
) : Server(
    gson = gson,
    baseUrl = baseUrl,
    baseClient = realClient,
    fileLogger = loggerLogger,
    tokenAuthenticator = tokenAuthenticator,
    timeout = timeout
)
