/*
 * Wraps three invite-related POST calls to the server. Each public suspend method packs its
 * arguments into a request data class and calls the matching Endpoint method built by
 * server.createService. The result comes back as a Result, so network or parsing failures surface
 * as Result.failure instead of thrown exceptions. Only inviteContact returns data: the new channel
 * id and the invited profile user id.
 */
package ws.loops.common.network

import retrofit2.http.Body
import retrofit2.http.POST

class InviteEndpoint(server: Server) {
    private val endpoint = server.createService(Endpoint::class.java)

    suspend fun cancelInviteContact(
        email: String,
        phoneNumber: String
    ): Result<Unit> = runCatching {
        endpoint.cancelInviteContact(
            CancelInviteContactRequestBody(
                email,
                phoneNumber
            )
        )
    }

    suspend fun cancelSelfInvite(): Result<Unit> = runCatching {
        // No caller data is needed, so a bare Any instance is passed as the required body.
        endpoint.cancelSelfInvite(Any())
    }

    suspend fun inviteContact(
        name: String,
        email: String,
        phoneNumber: String,
        isInternal: Boolean
    ): Result<ResponseBody> = runCatching {
        endpoint.inviteContact(
            InviteContactRequestBody(
                name,
                email,
                phoneNumber,
                !isInternal
            )
        )
    }

    interface Endpoint {
        @POST("invite/cancel")
        suspend fun cancelInviteContact(
            @Body body: CancelInviteContactRequestBody
        )

        @POST("invitee/cancel")
        suspend fun cancelSelfInvite(
            @Body body: Any
        )

        @POST("invite/invite")
        suspend fun inviteContact(
            @Body body: InviteContactRequestBody
        ): ResponseBody
    }

    data class InviteContactRequestBody(
        val name: String,
        val email: String,
        val phoneNumber: String,
        val isExternalToInviter: Boolean,
    )

    data class CancelInviteContactRequestBody(
        val email: String,
        val phoneNumber: String
    )

    data class ResponseBody(
        val channelId: String,
        val invitedProfileUserId: String
    )
}
