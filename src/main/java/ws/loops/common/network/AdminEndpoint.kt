/*
 * Wraps a Retrofit interface for admin actions on user profiles as suspend calls that return
 * Result instead of throwing. These actions are editing, activating and deactivating users,
 * granting and removing admin rights, and reading an audit log. Each public method wraps the given
 * profile id in a request body and posts it through one shared service. It then turns a normal
 * return into success and any thrown error into failure.
 */
package ws.loops.common.network

import com.google.gson.annotations.SerializedName
import kotlin.Result.Companion.failure
import kotlin.Result.Companion.success
import retrofit2.http.Body
import retrofit2.http.POST

class AdminEndpoint(server: Server) {

    interface Endpoint {
        @POST("/user/update")
        suspend fun updateUser(@Body body: EditProfileRequestBody)

        @POST("/user/activate")
        suspend fun activateUser(@Body body: RequestBody)

        @POST("/user/deactivate")
        suspend fun deactivateUser(@Body body: RequestBody)

        @POST("/admin/audit/log")
        suspend fun getAuditLog(@Body body: RequestBody): GetAuditResponseBody

        @POST("/admin/add")
        suspend fun addAdmin(@Body body: RequestBody)

        @POST("/admin/remove")
        suspend fun removeAdmin(@Body body: RequestBody)
    }

    /**
     * Created once per instance from the given server and reused by every call below.
     */
    private val endpoint = server.createService(Endpoint::class.java)

    suspend fun editUser(
        publicUserProfileId: String,
        properties: Map<String, String>
    ): Result<Unit> {
        return try {
            endpoint.updateUser(EditProfileRequestBody(publicUserProfileId, properties))
            success(Unit)
        } catch (e: Throwable) {
            failure(e)
        }
    }

    suspend fun activateUser(
        publicUserProfileId: String,
    ): Result<Unit> {
        return try {
            endpoint.activateUser(RequestBody(publicUserProfileId))
            success(Unit)
        } catch (e: Throwable) {
            failure(e)
        }
    }

    suspend fun deactivateUser(
        publicUserProfileId: String,
    ): Result<Unit> {
        return try {
            endpoint.deactivateUser(RequestBody(publicUserProfileId))
            success(Unit)
        } catch (e: Throwable) {
            failure(e)
        }
    }

    suspend fun getAudit(publicUserId: String): Result<GetAuditResponseBody> {
        return try {
            // Unlike the other wrappers, the parsed response itself becomes the success value.
            success(endpoint.getAuditLog(RequestBody(publicUserId)))
        } catch (t: Throwable) {
            failure(t)
        }
    }

    suspend fun addAdmin(
        publicUserProfileId: String,
    ): Result<Unit> {
        return try {
            endpoint.addAdmin(RequestBody(publicUserProfileId))
            success(Unit)
        } catch (e: Throwable) {
            failure(e)
        }
    }

    suspend fun removeAdmin(
        publicUserProfileId: String,
    ): Result<Unit> {
        return try {
            endpoint.removeAdmin(RequestBody(publicUserProfileId))
            success(Unit)
        } catch (e: Throwable) {
            failure(e)
        }
    }

    /**
     * Gson serializes fields regardless of visibility, so these private fields still become the
     * profileId and properties keys of the posted JSON.
     */
    class EditProfileRequestBody(
        private val profileId: String,
        private val properties: Map<String, String>,
    )

    class RequestBody(
        private val profileId: String,
    )

    data class GetAuditResponseBody(
        val actions: List<AuditAction>,
    )

    data class AuditAction(
        @SerializedName("actingPublicUserProfile")
        val actingPublicUserProfileId: String,
        private val actingPublicUserName: String?,
        val action: Action?,
        val createdAt: Long,
    ) {
        /**
         * Constant names must match the JSON strings exactly, and action is nullable because Gson
         * yields null for a name it does not recognise.
         */
        enum class Action {
            Invited,
            Created,
            MadeAdmin,
            RemovedAdmin,
            Archived,
            Activated,
            RequestedToJoin,
        }
    }
}
