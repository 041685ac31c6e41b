/*
 * Fetches the app configuration through a Retrofit interface built by the server, returning the
 * parsed body or the caught error as a Result.
 */
package ws.loops.common.network

import retrofit2.http.GET

class ApplicationEndpoint(server: Server) {
    private val endpoint: Endpoint = server.createService(Endpoint::class.java)

    /**
     * runCatching turns any exception thrown by the request or body parsing into Result.failure
     * instead of letting it propagate.
     */
    suspend fun getApplicationConfig(): Result<ConfigResponseBody> = runCatching {
        endpoint.getConfig()
    }

    interface Endpoint {
        @GET("app/config")
        suspend fun getConfig(): ConfigResponseBody
    }

    data class ConfigResponseBody(val code: String)
}
