/*
 * Calls the server's /health route; any exception thrown, such as an HTTP or network failure,
 * becomes a failed Result.
 */
package ws.loops.common.network

import retrofit2.http.GET

class HealthEndpoint(server: Server) {

    private val endpoint = server.createService(Endpoint::class.java)

    suspend fun checkHealth(): Result<Unit> = runCatching {
        endpoint.fetchHealth()
    }

    interface Endpoint {
        @GET("/health")
        suspend fun fetchHealth()
    }

}
