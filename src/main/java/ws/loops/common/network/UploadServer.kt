package ws.loops.common.network

import com.google.gson.j_2
import okhttp3.OkHttpClient
import unnamed.FileLogger

/**
 * Adds no behaviour; a separate type lets uploads get their own base URL, client and timeout.
 */
class UploadServer(
    gson: j_2,
    baseUrl: String,
    client: OkHttpClient,
    fileLogger: FileLogger,
    authenticator: TokenAuthenticator,
    timeout: Int)
    : Server(gson, baseUrl, client, fileLogger, authenticator, timeout) {}
