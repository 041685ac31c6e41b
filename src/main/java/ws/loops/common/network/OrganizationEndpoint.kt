/*
 * Wraps a Retrofit service for organization calls: checking a token, creating an organization with
 * a logo, and changing its logo or name. Each public method calls the matching Endpoint method and
 * turns any thrown exception into a failed Result, so callers branch on the Result instead of
 * catching. The file uploads send the file under one form field and, when creating, the
 * Gson-encoded request body as a second field.
 */
package ws.loops.common.network

import com.google.gson.Gson
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class OrganizationEndpoint(
    server: Server,
    private val gson: Gson,
) {
    /**
     * Built once when the instance is constructed and reused by every method below.
     */
    private val endpoint = server.createService(Endpoint::class.java)

    suspend fun validate(token: String): Result<ValidateResponseBody> {
        // runCatching yields a Result wrapping a Result; getOrElse returns the inner success on
        // success, or wraps the caught exception as a failure, so the return type stays a single
        // Result.
        return kotlin.runCatching {
            val response = endpoint.validate(ValidateRequestBody(token = token))
            Result.success(response)
        }.getOrElse { Result.failure(it) }
    }

    suspend fun create(
        logo: File,
        organizationName: String,
    ): Result<CreateResponseBody> {
        return kotlin.runCatching {
            // Two form-data parts: the logo bytes under the file field with the file's own name,
            // and a JSON text such as {"organizationName": organizationName} under the meta field.
            val response = endpoint.createOrganization(
                filePart = MultipartBody.Part.createFormData(
                    FileEndpoint.MultiPart.File.rawValue,
                    logo.name,
                    logo.asRequestBody()
                ),
                metaPart = MultipartBody.Part.createFormData(
                    FileEndpoint.MultiPart.Meta.rawValue,
                    gson.toJson(
                        CreateRequestBody(
                            organizationName = organizationName
                        )
                    )
                )
            )
            Result.success(response)
        }.getOrElse { Result.failure(it) }
    }

    suspend fun updateLogo(logo: File): Result<Unit> {
        return kotlin.runCatching {
            endpoint.updateLogo(
                filePart = MultipartBody.Part.createFormData(
                    FileEndpoint.MultiPart.File.rawValue,
                    logo.name,
                    logo.asRequestBody()
                )
            )

            // The reply carries nothing to keep; success only means the call did not throw.
            Result.success(Unit)
        }.getOrElse { Result.failure(it) }
    }

    suspend fun updateName(name: String): Result<Unit> {
        return kotlin.runCatching {
            endpoint.updateName(
                UpdateNameRequestBody(organizationName = name)
            )

            Result.success(Unit)
        }.getOrElse { Result.failure(it) }
    }

    interface Endpoint {
        @POST("organization/validate")
        suspend fun validate(@Body body: ValidateRequestBody): ValidateResponseBody

        @Multipart
        @POST("onboarding/organization/create")
        suspend fun createOrganization(
            @Part filePart: MultipartBody.Part,
            @Part metaPart: MultipartBody.Part,
        ): CreateResponseBody

        @Multipart
        @POST("admin/organization/logo")
        suspend fun updateLogo(@Part filePart: MultipartBody.Part): Unit

        @POST("admin/organization/name")
        suspend fun updateName(@Body body: UpdateNameRequestBody): Unit
    }

    data class ValidateRequestBody(
        val token: String,
    )

    /**
     * The three inviter fields are nullable, so readers must handle their absence.
     */
    data class ValidateResponseBody(
        val valid: Boolean,
        val create: Boolean,
        val name: String,
        val logoId: String,
        val organizationId: String,
        val inviterName: String?,
        val inviterProfileId: String?,
        val inviterProfileImageId: String?,
        val externalInvitee: Boolean,
    ) {
        /** The name the onboarding's steps read the answer under. */
        val isValid: Boolean get() = valid
    }

    data class CreateRequestBody(
        val organizationName: String,
    )

    data class CreateResponseBody(
        val organizationId: String,
        val logoId: String,
    )

    data class UpdateNameRequestBody(
        val organizationName: String,
    )

    /** The channel in which the team answers after a trial ended. */
    data class TrialEndedContactUsResponse(
        val channelId: String,
    )
}
