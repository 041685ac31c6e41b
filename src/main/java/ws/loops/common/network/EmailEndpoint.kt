/*
 * Wraps a Retrofit service for the account email endpoints: checking whether an email change
 * triggers a migration, clearing or replacing the email, and sending, resending or verifying a
 * code. The service is built once from the server when the class is constructed. Each public
 * suspend method builds the request body or query values and awaits the matching call. It returns
 * the response, or Unit, inside a Result, and any Throwable becomes Result.failure instead of
 * reaching the caller.
 */
package ws.loops.common.network

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

class EmailEndpoint(server: Server) {
  data class EmailWillTriggerMigrationRequest(val currentEmail: String, val newEmail: String)
  data class EmailWillTriggerMigrationResponse(val willTriggerMigration: Boolean)

  /**
   * replaceEmail never passes microsoftToken, so it always keeps its null default.
   */
  data class ReplaceRequest(
      val replaceType: String,
      val email: String,
      @Suppress("unused") private val microsoftToken: String? = null,
      val serverCode: String?,
      val otpCode: String?,
      val tempCode: String?,
  )

  data class EmailReplaceResponse(
      val token: String,
      val emailStatus: EmailStatusType?,
  )

  @Suppress("unused")
  interface Endpoint {
    @POST("email/migration/check")
    suspend fun checkWillTriggerMigration(
        @Body data: EmailWillTriggerMigrationRequest
    ): EmailWillTriggerMigrationResponse

    @POST("email/clear") suspend fun clearEmail()

    /**
     * Retrofit resolves paths that start with a slash from the host root, while email/clear and
     * email/migration/check resolve under the base URL's path.
     */
    @POST("/email/replace") suspend fun replaceEmail(@Body data: ReplaceRequest): EmailReplaceResponse

    @POST("/email/code/verify") suspend fun verifyCode(@Body data: VerifyRequestBody)

    /**
     * Both code calls send email and os as query parameters, not a body; the wrapper methods below
     * always pass "android" for os.
     */
    @POST("/email/code/resend") suspend fun resendCode(@Query("email") email: String, @Query("os") os: String)

    @POST("/email/code/send") suspend fun sendCode(@Query("email") email: String, @Query("os") os: String)
  }

  private val endpoint = server.createService(Endpoint::class.java)

  suspend fun checkEmailWillTriggerMigration(
      currentEmail: String,
      newEmail: String,
  ): Result<EmailWillTriggerMigrationResponse> {
    return try {
      Result.success(
          endpoint.checkWillTriggerMigration(
              EmailWillTriggerMigrationRequest(currentEmail, newEmail)))
    } catch (e: Throwable) {
      Result.failure(e)
    }
  }

  suspend fun clearEmail(): Result<Unit> {
    return try {
      endpoint.clearEmail()
      Result.success(Unit)
    } catch (e: Throwable) {
      Result.failure(e)
    }
  }

  suspend fun replaceEmail(
      type: EmailReplaceType,
      email: String,
      tempCode: String? = null,
      serverCode: String? = null,
      otpCode: String? = null,
  ): Result<EmailReplaceResponse> {
    return try {
      // The enum constant's name becomes the replaceType string, and the code arguments are named
      // so their order differs from the data class.
      Result.success(
          endpoint.replaceEmail(
              ReplaceRequest(
                  type.name,
                  email,
                  serverCode = serverCode,
                  otpCode = otpCode,
                  tempCode = tempCode)))
    } catch (e: Throwable) {
      Result.failure(e)
    }
  }

  suspend fun resendEmail(email: String): Result<Unit> {
    return try {
      endpoint.resendCode(email, "android")
      Result.success(Unit)
    } catch (e: Throwable) {
      Result.failure(e)
    }
  }

  suspend fun sendEmail(email: String): Result<Unit> {
    return try {
      endpoint.sendCode(email, "android")
      Result.success(Unit)
    } catch (e: Throwable) {
      Result.failure(e)
    }
  }

  suspend fun verifyEmail(email: String, code: String): Result<Unit> {
    return try {
      // verifyCode returns no body, so success means only that the call finished without throwing.
      endpoint.verifyCode(VerifyRequestBody(email, code))
      Result.success(Unit)
    } catch (e: Throwable) {
      Result.failure(e)
    }
  }

  data class VerifyRequestBody(val email: String, val code: String)
}
