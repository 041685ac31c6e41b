/*
 * Wraps a Retrofit POST to user/logout that sends the token in the request body.
 */
package ws.loops.common.network

import retrofit2.http.Body
import retrofit2.http.POST

class TokenEndpoint(server: Server) {

    private val endpoint: Endpoint = server.createService(Endpoint::class.java)

    interface Endpoint {
        @POST("user/logout")
        suspend fun logout(@Body body: RequestBody)
    }

    /**
     * Any exception from the suspend call, including HTTP error statuses, comes back as
     * Result.failure instead of propagating.
     */
    suspend fun logoutUser(token: String): Result<Unit> = runCatching {
        endpoint.logout(
            RequestBody(
                token = token
            )
        )
    }

    data class RequestBody(private val token: String)

}
