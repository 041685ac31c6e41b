/*
 * Wraps three phone-verification HTTP calls in suspend functions that return a Result instead of
 * throwing. A caller sends or resends a code to a phone number, then submits the received code
 * through the verify call, which returns a token or an SSO login code. Each wrapper passes its
 * arguments straight to the Retrofit Endpoint interface, and runCatching turns any exception from
 * the call into a failed Result.
 */
package ws.loops.common.network

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

class PhoneEndpoint(server: Server) {
    /**
     * Both fields are private, so Kotlin callers can build this body but cannot read the values
     * back from it.
     */
    data class VerifyRequestBody(
        private val phoneNumber: String,
        private val code: String,
    )

    /**
     * Both fields are nullable, and nothing here checks them, so callers must handle either one
     * being null.
     */
    data class VerifyResponseBody(
        val token: String?,
        val ssoLoginCode: String?,
    )

    /**
     * The headers carry the reCAPTCHA token, the Firebase App Check token and a temporary code.
     * The query parameters carry the phone number, the voice flag, the app version and the OS.
     */
    interface Endpoint {
        @POST("/phone/code/send")
        suspend fun sendPhoneCode(
            @Header("X-Recaptcha-Token") recaptchaToken: String,
            @Header("X-Firebase-AppCheck") appCheckToken: String,
            @Header("Phone-Temp-Code") verificationCode: String,
            @Query("phone") phoneNumber: String,
            @Query("voice") requestPhoneCall: Boolean,
            @Query("version") appVersion: String,
            @Query("os") os: String,
        )

        @POST("/phone/code/resend")
        suspend fun resendPhoneCode(
            @Header("X-Recaptcha-Token") recaptchaToken: String,
            @Header("X-Firebase-AppCheck") appCheckToken: String,
            @Header("Phone-Temp-Code") verificationCode: String,
            @Query("phone") phoneNumber: String,
            @Query("voice") requestPhoneCall: Boolean,
            @Query("version") appVersion: String,
            @Query("os") os: String,
        )

        @POST("/phone/code/verify")
        suspend fun verifyPhoneCode(
            @Header("X-Firebase-AppCheck") appCheckToken: String,
            @Body body: VerifyRequestBody
        ): VerifyResponseBody
    }

    /**
     * Created once for each PhoneEndpoint and shared by all three wrapper methods.
     */
    private val endpoint = server.createService(Endpoint::class.java)

    suspend fun verifyPhoneNumber(
        appCheckToken: String,
        phoneNumber: String,
        code: String
    ): Result<VerifyResponseBody> = runCatching {
        // A successful Result can still hold null in both fields of the response.
        endpoint.verifyPhoneCode(appCheckToken, VerifyRequestBody(phoneNumber, code))
    }

    suspend fun sendPhoneNumber(
        recaptchaToken: String,
        appCheckToken: String,
        verificationCode: String,
        phoneNumber: String,
        requestPhoneCall: Boolean,
        appVersion: String,
    ): Result<Unit> = runCatching {
        // The os query is always sent as "android"; callers cannot choose the platform.
        endpoint.sendPhoneCode(
            recaptchaToken,
            appCheckToken,
            verificationCode,
            phoneNumber,
            requestPhoneCall,
            appVersion,
            "android"
        )
    }

    /**
     * Takes the same arguments and handles failure the same way as sendPhoneNumber, but posts to
     * the resend path.
     */
    suspend fun resendPhoneNumber(
        recaptchaToken: String,
        appCheckToken: String,
        verificationCode: String,
        phoneNumber: String,
        requestPhoneCall: Boolean,
        appVersion: String,
    ): Result<Unit> = runCatching {
        endpoint.resendPhoneCode(
            recaptchaToken,
            appCheckToken,
            verificationCode,
            phoneNumber,
            requestPhoneCall,
            appVersion,
            "android"
        )
    }
}
