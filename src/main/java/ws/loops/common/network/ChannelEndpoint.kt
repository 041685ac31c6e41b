/*
 * Sends channel administration requests: adding and removing members or admins, and setting
 * message retention. Each public method wraps its arguments in a request body, posts it through
 * the Endpoint implementation obtained from the Server, and wraps the call in runCatching, so a
 * thrown exception becomes a failed Result instead of reaching the caller. The only shared state
 * is that one endpoint, and the calls need no particular order.
 */
package ws.loops.common.network

import retrofit2.http.Body
import retrofit2.http.POST

class ChannelEndpoint(server: Server) {

    /**
     * Built once when the class is constructed and reused by every call below.
     */
    private val endpoint: Endpoint = server.createService(Endpoint::class.java)

    /**
     * Each method posts its body to a fixed relative path and returns no response data.
     */
    interface Endpoint {

        @POST("channel/admin/add")
        suspend fun addAdmins(@Body body: AdminsRequestBody)

        @POST("channel/member/add")
        suspend fun addMembers(@Body body: MembersRequestBody)

        @POST("channel/admin/remove")
        suspend fun removeAdmins(@Body body: AdminsRequestBody)

        @POST("channel/member/remove")
        suspend fun removeMembers(@Body body: MembersRequestBody)

        @POST("channel/messages/retention")
        suspend fun setMessageRetention(@Body body: MessageRetentionRequestBody)
    }

    /**
     * The admin and member operations reuse one body type each for both adding and removing.
     */
    data class MembersRequestBody(
        private val channelId: String,
        private val members: List<String>,
    )

    data class AdminsRequestBody(
        private val channelId: String,
        private val admins: List<String>,
    )

    data class MessageRetentionRequestBody(
        private val channelId: String,
        private val retentionSeconds: Long?,
    )

    /**
     * The Result holds Unit on success, or the thrown exception on failure.
     */
    suspend fun addMembers(
        channelId: String,
        members: List<String>,
    ) = runCatching {
        endpoint.addMembers(MembersRequestBody(channelId, members))
    }

    suspend fun addAdmins(
        channelId: String,
        admins: List<String>,
    ) = runCatching {
        endpoint.addAdmins(AdminsRequestBody(channelId, admins))
    }

    suspend fun removeMembers(
        channelId: String,
        members: List<String>,
    ) = runCatching {
        endpoint.removeMembers(MembersRequestBody(channelId, members))
    }

    suspend fun removeAdmins(
        channelId: String,
        admins: List<String>,
    ) = runCatching {
        endpoint.removeAdmins(AdminsRequestBody(channelId, admins))
    }

    /**
     * A null retention value is passed into the body unchanged.
     */
    suspend fun setMessageRetention(
        channelId: String,
        retentionSeconds: Long?
    ) = runCatching {
        endpoint.setMessageRetention(MessageRetentionRequestBody(channelId, retentionSeconds))
    }
}
