/*
 * Wraps a Retrofit service for onboarding and organization-join calls so callers get a Result, or
 * an empty list for logos, instead of exceptions. The Endpoint proxy is built once from the given
 * Server, and each public method builds a request body, makes one Endpoint call and turns any
 * Throwable into a failure. The nested data classes are the JSON bodies sent and received. The
 * proxy is the only state held, and the methods need no set calling order.
 */
package ws.loops.common.network

import android.net.Uri
import java.io.File
import kotlin.Result.Companion.failure
import kotlin.Result.Companion.success
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

class OnboardingEndpoint(server: Server) {
  /**
   * The proxy every method below calls through; it is created once, when this class is built.
   */
  private val endpoint: Endpoint = server.createService(Endpoint::class.java)

  data class IsPersonalEmailRequestBody(val email: String)

  data class IsPersonalEmailResponseBody(val isPersonalEmail: Boolean)

  /**
   * Any network, HTTP-status or parsing error thrown by the suspend call ends up as the failure;
   * success carries the parsed body.
   */
  suspend fun isPersonalEmail(email: String): Result<IsPersonalEmailResponseBody> {
    return try {
      val body = IsPersonalEmailRequestBody(email)
      val isPersonal = endpoint.postIsPersonalEmail(body)
      success(isPersonal)
    } catch (e: Throwable) {
      failure(e)
    }
  }

  data class EmailProceedResponse(
    val isAllowed: Boolean,
    val wrongDomain: Boolean,
    val ssoOnly: Boolean,
    val supportedAuthPlatforms: List<String>?,
    val ssoPlatforms: List<String>?,
    val codeOfConduct: String?,
  ) {
    /** The names the email code step reads the denial's reasons under. */
    val isWrongDomain: Boolean get() = wrongDomain
    val isSsoOnly: Boolean get() = ssoOnly
  }

  data class GetSuggestedCompanyPicturesRequestBody(val companyName: String)

  data class GetSuggestedPicturesResponseBody(val images: List<String>?)

  /**
   * The contact names go out as one JSON object under contactNames, next to the email.
   */
  data class AvailableOrganizationsRequestBody(
    val email: String,
    val contactNames: Map<String, String>
  )

  data class AvailableOrganzationsResponseBody(val organizations: List<OrganizationData>)

  data class OrganizationData(
    val id: String,
    val name: String,
    val logoUrl: String?,
    val contacts: List<OrganizationContact>,
    val requestInProcess: Boolean,
  )

  data class OrganizationContact(
    val id: String,
    val name: String,
    val phoneNumber: String,
    val profileImageUrl: String?,
  )

  data class JoinRequestActionRequestBody(val email: String, val reason: String?)

  /**
   * The client value defaults to "Android", so requestToJoinOrganization passes only the
   * organization id and the token.
   */
  data class JoinOrganizationRequestBody(
    val organizationId: String,
    val token: String,
    val client: String = "Android",
  )

  data class CancelJoinRequestBody(
    val organizationId: String,
  )

  data class ConfigResponseBody(val linkedInClientSecret: String)

  /**
   * The platform defaults to lowercase "android", unlike the "Android" client value in the join
   * body.
   */
  data class ConversionDataRequest(
    val data: Map<String, String?>,
    val platform: String = "android",
  )

  interface Endpoint {
    /**
     * The paths are relative to the base URL the Server's service was built with.
     */
    @POST("onboarding/isPersonalEmail") suspend fun postIsPersonalEmail(@Body body: IsPersonalEmailRequestBody): IsPersonalEmailResponseBody

    @POST("onboarding/suggested/company/logos") suspend fun postSuggestedCompanyPictures(@Body body: GetSuggestedCompanyPicturesRequestBody): GetSuggestedPicturesResponseBody

    @POST("onboarding/contacts/organizations") suspend fun postAvailableOrganizations(@Body body: AvailableOrganizationsRequestBody): AvailableOrganzationsResponseBody

    @GET("onboarding/suggested/profile/photos") suspend fun fetchSuggestedProfilePictures(): GetSuggestedPicturesResponseBody

    @GET("onboarding/config") suspend fun fetchOnboardingConfig(): ConfigResponseBody

    @GET("email/proceed") suspend fun fetchEmailProceed(): EmailProceedResponse

    /**
     * A Unit return drops any response body, so success only means the call threw nothing.
     */
    @POST("onboarding/organization/join") suspend fun postRequestToJoinOrganization(@Body body: JoinOrganizationRequestBody): Unit

    @POST("onboarding/organization/join/cancel") suspend fun postCancelJoinRequest(@Body body: CancelJoinRequestBody): Unit

    @POST("onboarding/conversion") suspend fun postConversionData(@Body body: ConversionDataRequest): Unit

    @POST("admin/organization/join/approve") suspend fun postApproveJoinRequest(@Body body: JoinRequestActionRequestBody): Unit

    @POST("admin/organization/join/reject") suspend fun postRejectJoinRequest(@Body body: JoinRequestActionRequestBody): Unit

    @GET("onboarding/company/logos") suspend fun fetchCompanyLogos(): GetSuggestedPicturesResponseBody

    @Multipart
    @POST("onboarding/company/logo") suspend fun postBrandLogo(@Part filePart: MultipartBody.Part): Unit
  }

  /** The brand logos this user uploaded for the company being set up (their URLs); none when the call fails. */
  suspend fun getCompanyLogos(): List<String> =
    runCatching { endpoint.fetchCompanyLogos().images.orEmpty() }.getOrDefault(emptyList())

  /** Uploads the picked logo (a file URI, such as the cropper's) as a brand logo of the company being set up. */
  suspend fun uploadBrandLogo(uri: Uri): Result<Unit> = runCatching {
    val file = File(requireNotNull(uri.path) { "not a file: $uri" })
    // The form field name comes from FileEndpoint.MultiPart.File.rawValue and the part's filename
    // is the file's own name; asRequestBody is given no media type.
    endpoint.postBrandLogo(MultipartBody.Part.createFormData(FileEndpoint.MultiPart.File.rawValue, file.name, file.asRequestBody()))
  }

  /**
   * Takes no input, and hands back the server's suggestions as is, with images possibly null.
   */
  suspend fun getSuggestedProfilePictures(): Result<GetSuggestedPicturesResponseBody> {
    return try {
      val response = endpoint.fetchSuggestedProfilePictures()
      success(response)
    } catch (e: Throwable) {
      failure(e)
    }
  }

  /**
   * The company name is the only input and is sent in a JSON body.
   */
  suspend fun getSuggestedCompanyPictures(
    companyName: String
  ): Result<GetSuggestedPicturesResponseBody> {
    return try {
      val body = GetSuggestedCompanyPicturesRequestBody(companyName)
      val response = endpoint.postSuggestedCompanyPictures(body)
      success(response)
    } catch (e: Throwable) {
      failure(e)
    }
  }

  suspend fun getAvailableOrganizations(
    email: String,
    contactNames: Map<String, String>
  ): Result<AvailableOrganzationsResponseBody> {
    return try {
      val body = AvailableOrganizationsRequestBody(email, contactNames)
      val response = endpoint.postAvailableOrganizations(body)
      success(response)
    } catch (e: Throwable) {
      failure(e)
    }
  }

  /**
   * A failed call surfaces as the failure instead of a ConfigResponseBody with empty fields.
   */
  suspend fun getOnboardingConfig(): Result<ConfigResponseBody> {
    return try {
      val response = endpoint.fetchOnboardingConfig()
      success(response)
    } catch (e: Throwable) {
      failure(e)
    }
  }

  suspend fun requestToJoinOrganization(
    organizationId: String,
    token: String
  ): Result<Unit> {
    return try {
      // The client field is left at its default value.
      val body = JoinOrganizationRequestBody(organizationId, token)
      endpoint.postRequestToJoinOrganization(body)
      success(Unit)
    } catch (e: Throwable) {
      failure(e)
    }
  }

  suspend fun cancelJoinRequest(organizationId: String): Result<Unit> {
    return try {
      val body = CancelJoinRequestBody(organizationId)
      endpoint.postCancelJoinRequest(body)
      success(Unit)
    } catch (e: Throwable) {
      failure(e)
    }
  }

  /**
   * Null values in the map are passed through as they are; the platform field is added by the
   * body's default.
   */
  suspend fun sendConversionData(data: Map<String, String?>): Result<Unit> {
    return try {
      val body = ConversionDataRequest(data)
      endpoint.postConversionData(body)
      success(Unit)
    } catch (e: Throwable) {
      failure(e)
    }
  }

  /**
   * Approving sends a null reason, while rejecting below always sends one.
   */
  suspend fun approveJoinRequest(requesterEmail: String): Result<Unit> {
    return try {
      val body = JoinRequestActionRequestBody(requesterEmail, reason = null)
      endpoint.postApproveJoinRequest(body)
      success(Unit)
    } catch (e: Throwable) {
      failure(e)
    }
  }

  /**
   * Same body type as approval, but here the reason is required by the signature.
   */
  suspend fun rejectJoinRequest(
    requesterEmail: String,
    reason: String,
  ): Result<Unit> {
    return try {
      val body = JoinRequestActionRequestBody(requesterEmail, reason)
      endpoint.postRejectJoinRequest(body)
      success(Unit)
    } catch (e: Throwable) {
      failure(e)
    }
  }

  /**
   * The request carries no email or body, only the GET itself; the answer's flags and lists are
   * returned unchanged.
   */
  suspend fun isAllowedToProceed(): Result<EmailProceedResponse> =
    try {
      val response = endpoint.fetchEmailProceed()
      success(response)
    } catch (e: Throwable) {
      failure(e)
    }
}
