/*
 * Adds no behaviour to Server and passes every constructor argument through unchanged, giving a
 * distinct server type.
 */
package ws.loops.common.network

import com.google.gson.Gson
import okhttp3.OkHttpClient
import app.media2.FileLogger

class UploadServer(
    gson: Gson,
    baseUrl: String,
    client: OkHttpClient,
    fileLogger: FileLogger,
    authenticator: TokenAuthenticator,
    timeout: Int)
    : Server(gson, baseUrl, client, fileLogger, authenticator, timeout) {}
