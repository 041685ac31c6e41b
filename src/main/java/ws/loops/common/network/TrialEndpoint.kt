/*
 * Posts trial cancel, extend and contact requests through a Retrofit interface that the server
 * creates. Each public suspend method wraps its call in runCatching, so network or HTTP errors
 * come back as a failed Result rather than being thrown.
 */
package ws.loops.common.network

import retrofit2.http.Body
import retrofit2.http.POST

class TrialEndpoint internal constructor(server: Server) {

    /**
     * Created once per instance and shared by all three calls.
     */
    private val endpoint: Endpoint = server.createService(Endpoint::class.java)

    interface Endpoint {

        @POST("trial/cancel")
        suspend fun cancelTrial(
            @Body body: Any
        )

        @POST("trial/extend")
        suspend fun extendTrial(
            @Body body: Any
        )

        @POST("trial/chatwithus")
        suspend fun chatWithUs(
            @Body body: Any
        ): OrganizationEndpoint.TrialEndedContactUsResponse
    }

    suspend fun cancelTrial(): Result<Unit> = runCatching {
        endpoint.cancelTrial(Any())
    }

    /**
     * Uses the trial/chatwithus route, and is the only call here that returns a parsed response
     * body.
     */
    suspend fun contactUsAfterTrialEnded(): Result<OrganizationEndpoint.TrialEndedContactUsResponse> = runCatching {
        endpoint.chatWithUs(Any())
    }

    suspend fun extendTrial(): Result<Unit> = runCatching {
        endpoint.extendTrial(Any())
    }
}
