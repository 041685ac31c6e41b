package ws.loops.common.network

import retrofit2.http.Body
import retrofit2.http.POST

class MessageEndpoint(server: Server) {

    /**
     * Built once per instance through the server's createService and shared by both request
     * methods.
     */
    private val endpoint: Endpoint = server.createService(Endpoint::class.java)

    suspend fun deleteMessage(messageId:String):  Result<Unit> {
        // Any exception thrown by the call is returned as a failed Result instead of propagating
        // to the caller.
        return runCatching {
            endpoint.deleteMessage(DeleteRequestBody(messageId))
        }
    }

    suspend fun markMessageAsDelivered(messageId: String, fromUserId: String): Result<Unit> =
        runCatching {
            // The caller's fromUserId is sent in the request body under the name profileId.
            endpoint.markMessageAsDelivered(MarkAsDeliveredRequestBody(messageId, fromUserId))
        }

    data class DeleteRequestBody(val messageId: String)

    interface Endpoint {

        /**
         * Both endpoints send their body object as the POST payload and return nothing.
         */
        @POST("message/delete")
        suspend fun deleteMessage(@Body body: DeleteRequestBody)

        @POST("message/delivered")
        suspend fun markMessageAsDelivered(@Body body: MarkAsDeliveredRequestBody)
    }

    data class MarkAsDeliveredRequestBody(
        val messageId: String,
        val profileId: String,
    )

}
