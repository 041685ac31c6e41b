/*
 * Sends user feedback to the server's log/feedback endpoint. submitFeedback copies its six strings
 * into a SubmitFeedbackRequest and posts it through the Endpoint implementation from
 * server.createService. The call is wrapped in runCatching, so any failure comes back as
 * Result.failure.
 */
package ws.loops.common.network

import retrofit2.http.Body
import retrofit2.http.POST

class LogEndpoint(server: Server) {
    private val endpoint = server.createService(Endpoint::class.java)

    suspend fun submitFeedback(
        comment: String,
        profileId: String,
        os: String,
        osVersion: String,
        appVersion: String,
        deviceModel: String
    ): Result<Unit> = runCatching {
        // Named arguments keep the mapping correct even though the parameter order differs from
        // the request class, where comment comes last.
        endpoint.submitFeedback(
            requestBody = SubmitFeedbackRequest(
                profileId = profileId,
                os = os,
                osVersion = osVersion,
                appVersion = appVersion,
                deviceModel = deviceModel,
                comment = comment
            )
        )
    }

    interface Endpoint {
        @POST("log/feedback")
        suspend fun submitFeedback(
            @Body requestBody: SubmitFeedbackRequest
        )
    }

    data class SubmitFeedbackRequest(
        val profileId: String,
        val os: String,
        val osVersion: String,
        val appVersion: String,
        val deviceModel: String,
        val comment: String,
    )
}
